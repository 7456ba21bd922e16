/*
 * Subclass that lets Gson capture the generic type Float at runtime.
 */
package com.gs.player;

import com.google.gson.reflect.TypeToken;

public final class FloatTypeToken extends TypeToken<Float> {
}
