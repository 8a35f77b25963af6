/*
 * Tests the organization service and its link services on a four-node tree built before each test.
 * It covers level, domain and ancestry on add and move, status and soft delete, and the reads and
 * views. It also checks how adding, removing and moving employees updates the per-organization
 * link rows and employee sizes. Employee ids 101 to 104 are plain numbers; no employees are
 * created.
 */
package com.talvito.toa.user.service;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.common.collect.Lists;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.ModuleTest;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.domain.OrganizationChildren;
import com.talvito.toa.user.model.OrganizationChartDto;
import com.talvito.toa.user.model.vo.DesingerOrganizationVO;

import java.util.List;
import java.util.stream.Collectors;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.springframework.beans.factory.annotation.Autowired;

class OrganizationServiceTest extends ModuleTest {

    @Autowired
    private IOrganizationChildrenService organizationChildrenService;
    @Autowired
    private IOrganizationEmployeeService organizationEmployeeService;
    @Autowired
    private IEmployeeOrganizationService employeeOrganizationService;

    private Organization head;
    private Organization rd;
    private Organization sales;
    private Organization team;

    /**
     * 总部 with two departments; 研发部 has a team under it.
     */
    @BeforeEach
    void addTree() {
        // Parent 0 makes 总部 a root; each later organization uses an id filled in by an earlier
        // add.
        head = addOrganization("总部", 0L);
        rd = addOrganization("研发部", head.getId());
        sales = addOrganization("销售部", head.getId());
        team = addOrganization("平台组", rd.getId());
    }

    /**
     * Ancestor ids are sorted so assertions don't depend on query order.
     */
    private List<Long> ancestors(Organization organization) {
        return organizationChildrenService.selectByChildren(organization.getId()).stream()
                .map(OrganizationChildren::getOrganizationId).sorted().collect(Collectors.toList());
    }

    /**
     * Reads the stored employeeSize, which also counts members of descendant organizations.
     */
    private int size(Organization organization) {
        return organizationService.findById(organization.getId()).getEmployeeSize();
    }

    private static List<String> names(List<ZTreeVO<Organization>> tree) {
        return tree.stream().map(ZTreeVO::getName).collect(Collectors.toList());
    }

    @Test
    void addSetsLevelDomainAndAncestry() {
        Organization stored = organizationService.findById(team.getId());
        // Level counts depth from the root: 总部 1, 研发部 2, 平台组 3. The team's ancestors are 总部 and
        // 研发部; a root has none.
        assertEquals(3, stored.getLevel().intValue());
        assertEquals("pingtaizu", stored.getDomain());
        assertEquals(0, stored.getDeleteFlag().intValue());
        assertEquals(Lists.newArrayList(head.getId(), rd.getId()), ancestors(team));
        assertTrue(ancestors(head).isEmpty());
    }

    @Test
    void updateInfoMovesAndRebuildsAncestry() {
        team.setParentId(sales.getId());
        team.setName("客户组");
        assertTrue(organizationService.updateInfo(team));
        Organization stored = organizationService.findById(team.getId());
        assertEquals(sales.getId(), stored.getParentId());
        // Moving 平台组 under 销售部 keeps level 3 but replaces its ancestry with 总部 and 销售部, and
        // renaming updates the domain.
        assertEquals(3, stored.getLevel().intValue());
        assertEquals("kehuzu", stored.getDomain());
        assertEquals(Lists.newArrayList(head.getId(), sales.getId()), ancestors(team));

        team.setParentId(0L);
        organizationService.updateInfo(team);
        // Parent 0 makes it a root: level 1 and no ancestors.
        assertEquals(1, organizationService.findById(team.getId()).getLevel().intValue());
        assertTrue(ancestors(team).isEmpty());
    }

    @Test
    void deletedOrganizationLeavesListsAndTrees() {
        // Status 1 is stored without touching the name.
        assertTrue(organizationService.updateStatus(sales.getId(), 1));
        Organization stored = organizationService.findById(sales.getId());
        assertEquals(1, stored.getStatus().intValue());
        assertEquals("销售部", stored.getName());

        // deleteById takes an int here; the row stays readable, with delete flag 1.
        assertTrue(organizationService.deleteById(sales.getId().intValue()));
        assertEquals(1, organizationService.findById(sales.getId()).getDeleteFlag().intValue());
        // Deleted 销售部 drops out of findAll (4 to 3), the tree, the name search and the chart,
        // where 总部 keeps only 研发部. The designer list falls from five entries (virtual root plus
        // four) to 4.
        assertEquals(3, organizationService.findAll().size());
        assertFalse(names(organizationService.findAllToTree(null)).contains("销售部"));
        assertTrue(organizationService.findAllToTree("销售").isEmpty());
        assertEquals(1, organizationService.findAllToChart().getChildrens().get(0).getChildrens().size());
        assertEquals(4, organizationService.findAllByDesinger().size());
    }

    @Test
    void readsByIdParentAndEmployeeCount() {
        assertEquals("研发部", organizationService.findById(rd.getId()).getName());
        assertEquals("研发部", organizationService.selectById(rd.getId().intValue()).getName());
        // An unknown id gives null.
        assertNull(organizationService.findById(-1L));
        // findAll returns organizations in creation order; findByParentId lists only direct
        // children, so 平台组 is absent under 总部.
        assertEquals(Lists.newArrayList("总部", "研发部", "销售部", "平台组"),
                organizationService.findAll().stream().map(Organization::getName).collect(Collectors.toList()));
        assertEquals(Lists.newArrayList(rd.getId(), sales.getId()),
                organizationService.findByParentId(head.getId()).stream().map(Organization::getId).collect(Collectors.toList()));
        assertTrue(organizationService.findByParentId(team.getId()).isEmpty());

        // Ids 101 and 102 belong to no created employee; the count needs only the link rows.
        organizationService.plusEmployee(Lists.newArrayList(101L, 102L), rd.getId());
        assertEquals(2, organizationService.countEmployee(rd.getId()));
        assertEquals(0, organizationService.countEmployee(sales.getId()));
    }

    @Test
    void treesChartAndDesignerList() {
        // An empty filter returns every organization in creation order; 平台组's node has 研发部 as pid.
        List<ZTreeVO<Organization>> tree = organizationService.findAllToTree("");
        assertEquals(Lists.newArrayList("总部", "研发部", "销售部", "平台组"), names(tree));
        assertEquals(rd.getId(), tree.get(3).getPid());
        // The filter keeps names containing 部, so 平台组 drops out; no match gives an empty list.
        assertEquals(Lists.newArrayList("总部", "研发部", "销售部"), names(organizationService.findAllToTree("部")));
        assertTrue(organizationService.findAllToTree("不存在").isEmpty());

        OrganizationChartDto root = organizationService.findAllToChart();
        // The chart root is a virtual node with id 0 whose only child is 总部.
        assertEquals(0L, root.getId().longValue());
        OrganizationChartDto headNode = root.getChildrens().get(0);
        assertEquals(1, root.getChildrens().size());
        assertEquals("总部", headNode.getName());
        assertEquals(2, headNode.getChildrens().size());
        assertEquals("平台组", headNode.getChildrens().get(0).getChildrens().get(0).getName());
        // A leaf such as 销售部 has null childrens rather than an empty list.
        assertNull(headNode.getChildrens().get(1).getChildrens());

        List<DesingerOrganizationVO> designer = organizationService.findAllByDesinger();
        // Designer entry 0 is the virtual root 0, marked open; entries follow in creation order,
        // so 平台组 sits at index 4 with parent 研发部 and is not open.
        assertEquals(0L, designer.get(0).getDepartmentId().longValue());
        assertTrue(designer.get(0).isOpen());
        assertEquals(team.getId(), designer.get(4).getDepartmentId());
        assertEquals(rd.getId(), designer.get(4).getParentId());
        assertFalse(designer.get(4).isOpen());
    }

    @Test
    void plusEmployeeWritesLinksAndRaisesSizes() {
        assertTrue(organizationService.plusEmployee(Lists.newArrayList(101L, 102L), team.getId()));
        // Joining 平台组 raises its size and both ancestors' sizes to 2; 销售部 is not an ancestor. Link
        // rows: 2 employees × (own + 2 ancestors) = 6.
        assertEquals(2, size(team));
        assertEquals(2, size(rd));
        assertEquals(2, size(head));
        assertEquals(0, size(sales));
        assertEquals(6, organizationEmployeeService.selectCount(null));

        // Adding a member again writes no duplicate and leaves the sizes as they are.
        assertTrue(organizationService.plusEmployee(Lists.newArrayList(101L, 103L), team.getId()));
        // Only 103 is new: sizes go to 3, the membership table has 3 rows and the link table 6 + 3
        // = 9.
        assertEquals(3, size(team));
        assertEquals(3, size(head));
        assertEquals(3, employeeOrganizationService.selectCount(null));
        assertEquals(9, organizationEmployeeService.selectCount(null));
    }

    @Test
    void removeAndMoveEmployees() {
        organizationService.plusEmployee(Lists.newArrayList(101L, 102L, 103L), rd.getId());
        assertTrue(organizationService.removeEmployee(Lists.newArrayList(101L), rd.getId()));
        // Removing 101 lowers both 研发部 and 总部 to 2.
        assertEquals(2, size(rd));
        assertEquals(2, size(head));
        assertFalse(employeeOrganizationService.isHasEmployee(Lists.newArrayList(101L), rd.getId()));

        assertTrue(organizationService.moveEmployee(102L, rd.getId(), sales.getId()));
        // Moving 102 leaves 研发部 with only 103 and 销售部 with 102; 总部 stays at 2 since 102 is still
        // below it.
        assertEquals(1, size(rd));
        assertEquals(1, size(sales));
        assertEquals(2, size(head));
        assertTrue(employeeOrganizationService.isHasEmployee(Lists.newArrayList(102L), sales.getId()));
        assertTrue(employeeOrganizationService.isHasEmployee(Lists.newArrayList(103L), rd.getId()));

        // The removed and moved employees no longer count towards 总部.
        organizationService.plusEmployee(Lists.newArrayList(104L), head.getId());
        // 103 via 研发部, 102 via 销售部 and 104 directly give 3.
        assertEquals(3, size(head));
    }

    @Test
    void linkServicesOnTheirOwn() {
        organizationService.plusEmployee(Lists.newArrayList(101L, 102L), team.getId());
        assertTrue(employeeOrganizationService.isHasEmployee(Lists.newArrayList(101L, 102L), team.getId()));
        // isHasEmployee is true only when every id is a member; 109 is not.
        assertFalse(employeeOrganizationService.isHasEmployee(Lists.newArrayList(101L, 109L), team.getId()));
        // childrenCount counts all descendants: 总部 has 研发部, 销售部 and 平台组, and 研发部 has 平台组.
        assertEquals(3, organizationChildrenService.childrenCount(head.getId()));
        assertEquals(1, organizationChildrenService.childrenCount(rd.getId()));
        assertEquals(0, organizationChildrenService.childrenCount(team.getId()));

        // Saving or deleting one link row leaves its siblings under the same parent as they are.
        OrganizationChildren rdLink = organizationChildrenService.selectByChildren(rd.getId()).get(0);
        rdLink.setChildrenLevel(9);
        assertTrue(rdLink.updateById());
        // 销售部's link row keeps children level 2, and deleting 研发部's row leaves 总部 with 2
        // descendants.
        assertEquals(2, organizationChildrenService.selectByChildren(sales.getId()).get(0).getChildrenLevel());
        assertTrue(rdLink.deleteById());
        assertEquals(2, organizationChildrenService.childrenCount(head.getId()));

        // 平台组 had 2 members: 2 membership rows, 2 own link rows and 2 × 2 ancestor rows keyed by
        // childrenOrgId, which together empty the link table.
        assertEquals(2, employeeOrganizationService.deleteByOrganizationId(team.getId()));
        assertEquals(2, organizationEmployeeService.deleteByOrganizationId(team.getId()));
        assertEquals(4, organizationEmployeeService.deleteByChildrenOrgId(team.getId()));
        // The two remaining descendant rows of 总部 are 销售部 and 平台组.
        assertEquals(2, organizationChildrenService.deleteByOrganizationId(head.getId().intValue()));
        assertEquals(0, organizationChildrenService.childrenCount(head.getId()));
        assertEquals(0, organizationEmployeeService.selectCount(null));
    }
}
