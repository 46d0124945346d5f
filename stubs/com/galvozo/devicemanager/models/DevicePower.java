// Stand-in for the earbuds SDK (com.galvozo.devicemanager), which no registry serves: only what this app calls.
package com.galvozo.devicemanager.models;

public class DevicePower {

    public static class Power {
        private final int powerLevel;

        public Power(int powerLevel) {
            this.powerLevel = powerLevel;
        }

        public int getPowerLevel() {
            return powerLevel;
        }

        @Override
        public String toString() {
            return String.valueOf(powerLevel);
        }
    }

    private final Power leftSidePower;
    private final Power rightSidePower;
    private final Power casePower;

    public DevicePower(Power leftSidePower, Power rightSidePower, Power casePower) {
        this.leftSidePower = leftSidePower;
        this.rightSidePower = rightSidePower;
        this.casePower = casePower;
    }

    public Power getLeftSidePower() {
        return leftSidePower;
    }

    public Power getRightSidePower() {
        return rightSidePower;
    }

    /** Null when the device reports no case. */
    public Power getCasePower() {
        return casePower;
    }

    @Override
    public String toString() {
        return "DevicePower{left=" + leftSidePower + ", right=" + rightSidePower + ", case=" + casePower + "}";
    }
}
