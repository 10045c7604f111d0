/*
 * Stand-in for React Native's Promise, written from this app's callers: settles the JS promise a
 * module method returns.
 */
package com.facebook.react.bridge;

public interface Promise {

    void resolve(Object value);

    void reject(String message);
}
