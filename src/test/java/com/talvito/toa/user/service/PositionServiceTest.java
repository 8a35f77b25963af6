/*
 * Integration tests that drive the position services against stored data and check what the
 * services derive and return. Each test starts from two positions that the setup inserts, a
 * director at the root and a manager under it, and builds further rows through the helpers. The
 * position tests check the level and domain the service derives, stop, reuse and soft delete, and
 * the tree and form listings. The organization-position tests link the manager position to
 * organizations and employees, then check holders, paging and search, and that deleting removes
 * the holder rows.
 */
package com.talvito.toa.user.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.baomidou.mybatisplus.plugins.Page;
import com.google.common.collect.Lists;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.ModuleTest;
import com.talvito.toa.user.domain.Employee;
import com.talvito.toa.user.domain.OrganizationPosition;
import com.talvito.toa.user.domain.Position;
import com.talvito.toa.user.model.OrganizationPositionDto;
import com.talvito.toa.user.model.PositionEmployeeDto;
import com.talvito.toa.user.model.query.OrganizationPositionQuery;
import com.talvito.toa.user.model.vo.PositionVO;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Sort;

class PositionServiceTest extends ModuleTest {

    @Autowired
    private IPositionService positionService;
    @Autowired
    private IOrganizationPositionService organizationPositionService;
    @Autowired
    private IPositionEmployeeService positionEmployeeService;

    /**
     * Set again before every test, so each test sees fresh ids for the two positions.
     */
    private Position director;
    private Position manager;

    /**
     * 总监, with 经理 under it.
     */
    @BeforeEach
    void addPositions() {
        // Parent id 0 puts the director at the root, and the manager's parent is the director's id
        // once the insert has filled it in.
        director = addPosition("总监", 0L);
        manager = addPosition("经理", director.getId());
    }

    /**
     * The code is "P-" plus the name and is not derived by the service, so the tests can predict
     * it; the helper relies on insertPosition writing the new id back into the passed object.
     */
    private Position addPosition(String name, long parentId) {
        Position position = new Position();
        position.setName(name);
        position.setCode("P-" + name);
        position.setParentId(parentId);
        assertTrue(positionService.insertPosition(position));
        return position;
    }

    /**
     * Every organization position made here points at the manager position, and a null employee
     * list creates one with no holders; the returned dto carries the id that addPosition filled
     * in.
     */
    private OrganizationPositionDto addOrganizationPosition(String name, long organizationId, List<Long> employeeIds) {
        OrganizationPositionDto dto = new OrganizationPositionDto();
        dto.setName(name);
        dto.setOrganizationId(organizationId);
        dto.setPositionId(manager.getId());
        dto.setEmployeeIds(employeeIds);
        assertTrue(organizationPositionService.addPosition(dto));
        return dto;
    }

    private static List<Long> ids(List<OrganizationPosition> organizationPositions) {
        return organizationPositions.stream().map(OrganizationPosition::getId).collect(Collectors.toList());
    }

    @Test
    void insertAndUpdatePosition() {
        // The manager sits under the root director and is stored at level 2, its domain is derived
        // from its name, and a new position starts enabled with adminFlag 1 and not deleted.
        Position stored = positionService.selectById(manager.getId());
        assertEquals(2L, stored.getLevel().longValue());
        assertEquals("jingli", stored.getDomain());
        assertEquals(1, stored.getAdminFlag().intValue());
        assertFalse(stored.getDeleteFlag());

        Position assistant = addPosition("助理", manager.getId());
        assertEquals(3L, positionService.selectById(assistant.getId()).getLevel().longValue());
        // The assistant starts at level 3 under the manager; moving it under the director
        // recomputes the level to 2 and renaming recomputes the domain, while the code stays as
        // the object already carries it.
        assistant.setName("秘书");
        assistant.setParentId(director.getId());
        assertTrue(positionService.updatePosition(assistant));
        stored = positionService.selectById(assistant.getId());
        assertEquals("mishu", stored.getDomain());
        assertEquals(2L, stored.getLevel().longValue());
        assertEquals("P-助理", stored.getCode());
    }

    @Test
    void stopReuseAndDeletePosition() {
        // Stopping and reusing only switch adminFlag between 0 and 1, and the name is left alone.
        assertTrue(positionService.stopUsePosition(manager.getId()));
        assertEquals(0, positionService.selectById(manager.getId()).getAdminFlag().intValue());
        assertTrue(positionService.usePosition(manager.getId()));
        assertEquals(1, positionService.selectById(manager.getId()).getAdminFlag().intValue());
        assertEquals("经理", positionService.selectById(manager.getId()).getName());

        // Deletion is soft: selectById still returns the row with its delete flag set, but both
        // listings drop it and keep only the director.
        assertTrue(positionService.deletePosition(manager.getId()));
        assertTrue(positionService.selectById(manager.getId()).getDeleteFlag());
        assertEquals(1, positionService.findAllToTree(null).size());
        assertEquals(1, positionService.findAllWithForm().size());
    }

    @Test
    void readPositionsAsTreeAndForm() {
        // An empty keyword lists every position in insertion order, flattened, and each node keeps
        // its parent id in pid.
        List<ZTreeVO<Position>> tree = positionService.findAllToTree("");
        assertEquals(Lists.newArrayList("总监", "经理"), tree.stream().map(ZTreeVO::getName).collect(Collectors.toList()));
        assertEquals(director.getId(), tree.get(1).getPid());
        // The keyword matches part of the name, so it picks out the manager alone, and a keyword
        // that matches no name yields an empty list, not null.
        List<ZTreeVO<Position>> managers = positionService.findAllToTree("经");
        assertEquals(1, managers.size());
        assertEquals(manager.getId(), managers.get(0).getId());
        assertTrue(positionService.findAllToTree("无此岗位").isEmpty());

        List<PositionVO> form = positionService.findAllWithForm();
        // The form rows follow the same order, so index 1 is the manager, which holds its code and
        // its parent's id.
        assertEquals(2, form.size());
        assertEquals("P-经理", form.get(1).getCode());
        assertEquals(director.getId(), form.get(1).getPrarentId());
    }

    @Test
    void organizationPositionWithHolders() {
        Long zhang = addEmployee("张三", "E001").getId();
        Long li = addEmployee("李四", "E002").getId();
        Long wang = addEmployee("王五", "E003").getId();
        OrganizationPositionDto rdManager = addOrganizationPosition("研发部经理", 1L, Lists.newArrayList(zhang, li));
        OrganizationPositionDto salesManager = addOrganizationPosition("销售部经理", 2L, null);
        // Reading the organization position back gives its holders in the order they were given.
        OrganizationPositionDto stored = organizationPositionService.getOrganizationPositionDto(rdManager.getId());
        assertEquals("研发部经理", stored.getName());
        assertEquals(manager.getId(), stored.getPositionId());
        assertEquals(Lists.newArrayList(zhang, li), stored.getEmployeeIds());

        // Updating with a new employee list replaces the holders, so only wang is left.
        rdManager.setName("研发经理");
        rdManager.setEmployeeIds(Lists.newArrayList(wang));
        assertTrue(organizationPositionService.updatePosition(rdManager));
        stored = organizationPositionService.getOrganizationPositionDto(rdManager.getId());
        assertEquals("研发经理", stored.getName());
        assertEquals(Lists.newArrayList(wang), stored.getEmployeeIds());

        // With one row per page and ids sorted descending, page 1 holds the later-created sales
        // manager while the total still counts both rows.
        Page<OrganizationPosition> page = organizationPositionService.findByPagination(new Page<>(1, 1), Lists.newArrayList(Sort.Order.desc("id")));
        assertEquals(2, page.getTotal());
        assertEquals(Lists.newArrayList(salesManager.getId()), ids(page.getRecords()));
        OrganizationPositionQuery query = new OrganizationPositionQuery();
        query.setName("经理");
        Page<OrganizationPosition> search = new Page<>(1, 10);
        // searchByPagination fills the page object passed in; both names contain the keyword, and
        // setting organization 2 narrows the result to the sales manager.
        organizationPositionService.searchByPagination(search, query);
        assertEquals(Lists.newArrayList(rdManager.getId(), salesManager.getId()), ids(search.getRecords()));
        query.setOrganizationId(2L);
        organizationPositionService.searchByPagination(search, query);
        assertEquals(Lists.newArrayList(salesManager.getId()), ids(search.getRecords()));

        // Once deleted, the row reads back as null and no holder row is left, because the sales
        // manager never had holders.
        assertTrue(organizationPositionService.deletePosition(rdManager.getId()));
        assertNull(organizationPositionService.getOrganizationPositionDto(rdManager.getId()));
        assertEquals(0, positionEmployeeService.selectCount(null));
    }

    @Test
    void employeesOfAnOrganizationPosition() {
        Employee zhang = addEmployee("张三", "E001");
        Employee li = addEmployee("李四", "E002");
        OrganizationPositionDto rdManager = addOrganizationPosition("研发部经理", 1L, Lists.newArrayList(zhang.getId(), li.getId()));
        // Holders come back in the order they were added, each carrying the organization position
        // id; an id that does not exist gives an empty list.
        List<PositionEmployeeDto> holders = positionEmployeeService.selectByOrgPositionId(rdManager.getId());
        assertEquals(Lists.newArrayList("张三", "李四"), holders.stream().map(PositionEmployeeDto::getUsername).collect(Collectors.toList()));
        assertEquals(rdManager.getId(), holders.get(0).getOrgPositionId());
        assertTrue(positionEmployeeService.selectByOrgPositionId(rdManager.getId() + 100).isEmpty());
    }
}
