/*
 * Stand-in for React Native's ViewManager, written from this app's callers. Besides the members
 * the managers override, it does React Native's part: createView builds a view, updateProperty
 * applies a JS prop through the @ReactProp setter of that name, and dispatchCommand turns a
 * command name into its id from getCommandsMap and calls receiveCommand, as JS commands arrive.
 */
package com.facebook.react.uimanager;

import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Map;

public abstract class ViewManager<T extends View> {
    private static final String TAG = "ViewManager";

    public abstract String getName();

    protected abstract T createViewInstance(ThemedReactContext reactContext);

    public T createView(ThemedReactContext reactContext) {
        return createViewInstance(reactContext);
    }

    public Map<String, Integer> getCommandsMap() {
        return null;
    }

    public void receiveCommand(T root, int commandId, ReadableArray args) {
    }

    /**
     * A name missing from getCommandsMap never reaches receiveCommand.
     */
    public void dispatchCommand(T root, String commandName, ReadableArray args) {
        Map<String, Integer> commands = getCommandsMap();
        Integer commandId = commands == null ? null : commands.get(commandName);
        if (commandId == null) {
            Log.w(TAG, getName() + " has no command " + commandName);
            return;
        }
        receiveCommand(root, commandId, args);
    }

    /**
     * Calls the @ReactProp setter named propName with the value as JS sends it (numbers may be
     * any Number); null gives a primitive setter the annotation's default. A prop with no setter
     * is ignored.
     */
    public void updateProperty(T view, String propName, Object value) {
        for (Method method : getClass().getMethods()) {
            ReactProp prop = method.getAnnotation(ReactProp.class);
            if (prop == null || !prop.name().equals(propName)) {
                continue;
            }
            try {
                method.invoke(this, view, propValue(method.getParameterTypes()[1], prop, value));
            } catch (InvocationTargetException e) {
                throw new RuntimeException("Error while updating property '" + propName + "' of " + getName(),
                        e.getCause());
            } catch (IllegalAccessException e) {
                throw new RuntimeException(e);
            }
        }
    }

    private static Object propValue(Class<?> type, ReactProp prop, Object value) {
        if (type == boolean.class) {
            return value == null ? prop.defaultBoolean() : value;
        }
        if (type == int.class) {
            return value == null ? prop.defaultInt() : ((Number) value).intValue();
        }
        if (type == float.class) {
            return value == null ? prop.defaultFloat() : ((Number) value).floatValue();
        }
        return value;
    }
}
