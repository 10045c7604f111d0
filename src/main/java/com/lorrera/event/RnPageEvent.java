/*
 * Declares no fields or methods, so instances carry nothing beyond their type.
 */
package com.lorrera.event;

public class RnPageEvent {
}
