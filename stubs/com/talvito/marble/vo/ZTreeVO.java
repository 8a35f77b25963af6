/*
 * Stand-in for the maker's own library (com.talvito.marble), which can't be had: only the members
 * that this module calls.
 */
package com.talvito.marble.vo;

/**
 * One flat node of a zTree: its id and its parent's id, a name, and the row it stands for.
 */
public class ZTreeVO<T> {

    private T data;
    private Long id;
    private Long pid;
    private String name;
    private boolean checked;
    private boolean chkDisabled;

    public static <T> Builder<T> builder() {
        return new Builder<>();
    }

    public T getData() {
        return data;
    }

    public Long getId() {
        return id;
    }

    public Long getPid() {
        return pid;
    }

    public String getName() {
        return name;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isChkDisabled() {
        return chkDisabled;
    }

    @Override
    public String toString() {
        return "ZTreeVO{id=" + id + ", pid=" + pid + ", name=" + name + "}";
    }

    public static class Builder<T> {

        private final ZTreeVO<T> node = new ZTreeVO<>();

        public Builder<T> data(T data) {
            node.data = data;
            return this;
        }

        public Builder<T> id(Long id) {
            node.id = id;
            return this;
        }

        public Builder<T> pid(Long pid) {
            node.pid = pid;
            return this;
        }

        public Builder<T> name(String name) {
            node.name = name;
            return this;
        }

        public Builder<T> checked(boolean checked) {
            node.checked = checked;
            return this;
        }

        public Builder<T> chkDisabled(boolean chkDisabled) {
            node.chkDisabled = chkDisabled;
            return this;
        }

        public ZTreeVO<T> build() {
            return node;
        }
    }
}
