/*
 * Holds a triple of an int, a string and an int, exposed both as public fields and through getters
 * and setters.
 */
package com.rj.xbyang.bean;

public class StrokesBean {
    /**
     * The public fields let callers bypass the setters, so the setters are not the only way values
     * change.
     */
    public int leftInt;
    public String middleString;
    public int rightInt;

    /**
     * No validation: a null middleString is stored as given and prints as 'null' in toString.
     */
    public StrokesBean(int leftInt, String middleString, int rightInt) {
        this.leftInt = leftInt;
        this.middleString = middleString;
        this.rightInt = rightInt;
    }

    public int getLeftInt() {
        return leftInt;
    }

    public void setLeftInt(int leftInt) {
        this.leftInt = leftInt;
    }

    public String getMiddleString() {
        return middleString;
    }

    public void setMiddleString(String middleString) {
        this.middleString = middleString;
    }

    public int getRightInt() {
        return rightInt;
    }

    public void setRightInt(int rightInt) {
        this.rightInt = rightInt;
    }

    @Override
    public String toString() {
        // The string is quoted and the ints printed bare, matching the other beans' format.
        return "StrokesBean{" +
                "leftInt=" + leftInt +
                ", middleString='" + middleString + '\'' +
                ", rightInt=" + rightInt +
                '}';
    }
}
