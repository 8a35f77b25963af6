/*
 * Organization position service: paged listing with sort orders or with a query object, add and
 * update from a DTO, delete by id, and loading one position as a DTO. The search method returns
 * nothing, so it can only hand its results back through the requestPage passed in.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.plugins.Page;
import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.OrganizationPosition;
import com.talvito.toa.user.model.OrganizationPositionDto;
import com.talvito.toa.user.model.query.OrganizationPositionQuery;

import java.util.List;

import org.springframework.data.domain.Sort;

/**
 * 组织架构岗位表 服务类
 */
public interface IOrganizationPositionService extends IService<OrganizationPosition> {
    Page<OrganizationPosition> findByPagination(Page<OrganizationPosition> pageResult, List<Sort.Order> orders);

    void searchByPagination(Page<OrganizationPosition> requestPage, OrganizationPositionQuery organizationPositionQuery);

    boolean addPosition(OrganizationPositionDto organizationPositionDto);

    boolean updatePosition(OrganizationPositionDto organizationPositionDto);

    boolean deletePosition(long id);

    OrganizationPositionDto getOrganizationPositionDto(long id);

}
