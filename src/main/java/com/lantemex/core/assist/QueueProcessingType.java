/*
 * FIFO and LIFO are the only two orders a caller can pick.
 */
package com.lantemex.core.assist;

/**
 * Order in which queued image loading tasks are run.
 */
public enum QueueProcessingType
{
	FIFO, LIFO
}
