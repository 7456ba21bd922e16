/*
 * Subclass that lets Gson capture the generic type Integer at runtime.
 */
package com.gs.player;

import com.google.gson.reflect.TypeToken;

public final class IntegerTypeToken extends TypeToken<Integer> {
}
