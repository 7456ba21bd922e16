/*
 * Holds the integer resource ID of the navigation graph.
 */
package com.gs.player;

public final class NavigationIds {
    public static int nav_graph = 2131755008;

    private NavigationIds() {}
}
