/*
 * Label and value pair; NetworkStateReceiver builds one per row of the network info list.
 */
package com.jalbevik.globle.battery.booster.collage.apps;

public final class InfoItem
{

    public String label;
    public String value;

    public InfoItem()
    {
    }

    public InfoItem(String label, String value)
    {
        this.label = label;
        this.value = value;
    }
}
