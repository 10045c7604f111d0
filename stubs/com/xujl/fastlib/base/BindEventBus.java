/*
 * Replacement of the unserved com.xujl.fastlib library, written from this app's callers: marks a
 * BaseActivity subclass that is registered with EventBus from onCreate to onDestroy.
 */
package com.xujl.fastlib.base;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface BindEventBus {
}
