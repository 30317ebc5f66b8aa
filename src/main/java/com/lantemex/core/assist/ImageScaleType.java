/*
 * With one constant, any ImageScaleType value is IN_SAMPLE_POWER_OF_2 or null.
 */
package com.lantemex.core.assist;

/**
 * How a decoded image is scaled; IN_SAMPLE_POWER_OF_2 samples it down by a power of two.
 */
public enum ImageScaleType
{
	IN_SAMPLE_POWER_OF_2
}
