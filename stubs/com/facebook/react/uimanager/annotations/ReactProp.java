/*
 * Stand-in for React Native's ReactProp, written from this app's callers: marks a view manager's
 * setter (view, value) for the JS prop of this name. ViewManager.updateProperty applies it; a null
 * value gives the setter the default.
 */
package com.facebook.react.uimanager.annotations;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface ReactProp {

    String name();

    boolean defaultBoolean() default false;

    int defaultInt() default 0;

    float defaultFloat() default 0.0f;
}
