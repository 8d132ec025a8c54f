package com.velmetia.kyslidetood.Bean;

import java.util.List;

/**
 * A to-do item with its sub-items. id is the store's row id (null until stored); todoID is the
 * item's own key.
 */
public class TodoBean {

    /**
     * Boxed so it can stay null for a bean that has not been inserted yet. add() fills it with the
     * new row id, but only on insert and not on update.
     */
    Long id;
    String todoID;
    String todoName;
    String todoDetail;
    String todoType;
    String todoImg;
    String todoSound;
    String todoRemark;
    String todoTag;
    int todoLevel;
    String time;
    boolean hasDone;
    boolean isTop;
    boolean isRemind;
    boolean isLock;
    boolean isExpan;
    /**
     * May be null. The store writes null as a null column and reads it back as null, not as an
     * empty list.
     */
    List<ToDoDetailBean> actionList;

    public TodoBean(Long id, String todoID, String todoName, String todoDetail, String todoType,
                    String todoImg, String todoSound, String todoRemark, String todoTag, int todoLevel,
                    String time, boolean hasDone, boolean isTop, boolean isRemind, boolean isLock,
                    boolean isExpan, List<ToDoDetailBean> actionList) {
        this.id = id;
        this.todoID = todoID;
        this.todoName = todoName;
        this.todoDetail = todoDetail;
        this.todoType = todoType;
        this.todoImg = todoImg;
        this.todoSound = todoSound;
        this.todoRemark = todoRemark;
        this.todoTag = todoTag;
        this.todoLevel = todoLevel;
        this.time = time;
        this.hasDone = hasDone;
        this.isTop = isTop;
        this.isRemind = isRemind;
        this.isLock = isLock;
        this.isExpan = isExpan;
        this.actionList = actionList;
    }

    public String getTodoID() {
        return todoID;
    }

    public String getTodoName() {
        return todoName;
    }

    public void setTodoName(String todoName) {
        this.todoName = todoName;
    }

    public String getTime() {
        return time;
    }

    public boolean getHasDone() {
        return hasDone;
    }

    public void setHasDone(boolean hasDone) {
        this.hasDone = hasDone;
    }

    public boolean getIsExpan() {
        return isExpan;
    }

    public void setIsExpan(boolean isExpan) {
        this.isExpan = isExpan;
    }

    public List<ToDoDetailBean> getActionList() {
        return actionList;
    }

    public void setActionList(List<ToDoDetailBean> actionList) {
        this.actionList = actionList;
    }
}
