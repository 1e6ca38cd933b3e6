/*
 * A play count, boxed so that a missing value stays null.
 */
package com.valrebex.networking.model;

public class StatsCollection {
    public Integer plays;
}
