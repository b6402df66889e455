/*
 * Plain holder pairing a name with an integer count through public fields.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

public final class CounterEntry
{

    public int count;
    public String name;

    public CounterEntry()
    {
    }
}
