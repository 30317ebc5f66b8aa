/*
 * A checked exception with no message or cause of its own.
 */
package com.hn.client.api;

public class InvalidDataException extends Exception {
}
