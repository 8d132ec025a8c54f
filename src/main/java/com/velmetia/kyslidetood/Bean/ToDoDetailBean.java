/*
 * Holds one sub-item of a to-do as four plain fields that the constructor sets together; only the
 * name and the done flag have setters.
 */
package com.velmetia.kyslidetood.Bean;

/**
 * A sub-item of a to-do.
 */
public class ToDoDetailBean {

    /**
     * The fields are package-private, so code in the same package can read or change them without
     * the accessors.
     */
    String name;
    String time;
    String remark;
    boolean hasDone;

    public ToDoDetailBean(String name, String time, String remark, boolean hasDone) {
        this.name = name;
        this.time = time;
        this.remark = remark;
        this.hasDone = hasDone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getTime() {
        return time;
    }

    public boolean isHasDone() {
        return hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }
}
