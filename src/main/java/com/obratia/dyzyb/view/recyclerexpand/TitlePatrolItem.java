/*
 * Holds the serial-number text and number text shown in each group title row of the patrol group
 * adapter.
 */
package com.obratia.dyzyb.view.recyclerexpand;

public class TitlePatrolItem {
    private String sn_number;
    private String machines_number;

    public String getSn_number() {
        return sn_number;
    }

    public void setSn_number(String sn_number) {
        this.sn_number = sn_number;
    }

    public String getMachines_number() {
        return machines_number;
    }

    public void setMachines_number(String machines_number) {
        this.machines_number = machines_number;
    }
}
