package com.velmetia.kyslidetood.Bean;

/**
 * EventBus event: the stored to-do list has changed.
 */
public class ChangeData {

    private boolean mChanged;

    public ChangeData(boolean changed) {
        mChanged = changed;
    }
}
