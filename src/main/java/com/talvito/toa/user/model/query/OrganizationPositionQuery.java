package com.talvito.toa.user.model.query;

/**
 * Organization position search: the organization, and part of the name; null fields are not filtered.
 */
public class OrganizationPositionQuery {

    private Long organizationId;

    /**
     * Either field may be left null, and a query with both null matches every organization
     * position.
     */
    private String name;

    public Long getOrganizationId() {
        return organizationId;
    }

    public void setOrganizationId(Long organizationId) {
        this.organizationId = organizationId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
