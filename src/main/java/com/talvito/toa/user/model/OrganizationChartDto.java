/*
 * A chart node in which pid holds the parent's id, although nesting already places each node under
 * its parent.
 */
package com.talvito.toa.user.model;

import java.util.List;

/**
 * One node of the organization chart, with its children nested.
 */
public class OrganizationChartDto {

    private Long id;

    private Long pid;

    private String name;

    /**
     * Not initialised here, so it stays null until setChildrens is called.
     */
    private List<OrganizationChartDto> childrens;

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPid() {
        return pid;
    }

    public void setPid(Long pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<OrganizationChartDto> getChildrens() {
        return childrens;
    }

    public void setChildrens(List<OrganizationChartDto> childrens) {
        this.childrens = childrens;
    }

    @Override
    public String toString() {
        // childrens prints through List.toString, which calls this method on each child, so one
        // call prints the whole subtree. A node whose list was never set prints childrens=null.
        return "OrganizationChartDto{id=" + id + ", pid=" + pid + ", name=" + name + ", childrens=" + childrens + "}";
    }
}
