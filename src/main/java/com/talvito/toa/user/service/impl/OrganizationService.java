/*
 * Serves organization rows from OrganizationMapper as flat zTree node lists, a nested chart and a
 * designer list, and keeps the hierarchy and membership tables in step on writes. Add and update
 * compute the level from the parent row and a toneless pinyin domain from the name, then rewrite
 * the organization's rows in the children table through organizationChildrenService. Membership
 * changes go through employeeOrganizationService and organizationEmployeeService, then shift the
 * stored employee count of the organization and of every organization the children table links to
 * it. Write methods run in a transaction; failures mark it rollback-only and return false, except
 * in plusEmployee, which throws DaoException.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.mapper.Condition;
import com.baomidou.mybatisplus.mapper.Wrapper;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.common.base.MoreObjects;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.talvito.marble.exception.DaoException;
import com.talvito.marble.util.CollectionUtil;
import com.talvito.marble.util.DateUtil;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.user.dao.OrganizationMapper;
import com.talvito.toa.user.domain.Organization;
import com.talvito.toa.user.domain.OrganizationChildren;
import com.talvito.toa.user.model.OrganizationChartDto;
import com.talvito.toa.user.model.vo.DesingerOrganizationVO;
import com.talvito.toa.user.service.IEmployeeOrganizationService;
import com.talvito.toa.user.service.IOrganizationChildrenService;
import com.talvito.toa.user.service.IOrganizationEmployeeService;
import com.talvito.toa.user.service.IOrganizationService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.cache.annotation.CachePut;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * Organization 表数据服务层接口实现类
 *
 */
@Service
public class OrganizationService extends ServiceImpl<OrganizationMapper, Organization> implements IOrganizationService {

    /**
     * Holds the parent links of each organization; add and updateInfo rewrite them, and the
     * employee count update reads them.
     */
    private final IOrganizationChildrenService organizationChildrenService;

    /**
     * Holds the organization_employee rows, which plusEmployee recounts to find the new employee
     * count.
     */
    private final IOrganizationEmployeeService organizationEmployeeService;

    /**
     * Holds the employee_organization rows; removeEmployee counts them to find how far the
     * employee count drops.
     */
    private final IEmployeeOrganizationService employeeOrganizationService;

    /**
     * The three collaborators come in through the constructor and are kept in final fields.
     */
    @Autowired
    public OrganizationService(IOrganizationChildrenService organizationChildrenService,
                               IOrganizationEmployeeService organizationEmployeeService,
                               IEmployeeOrganizationService employeeOrganizationService) {
        this.organizationChildrenService = organizationChildrenService;
        this.organizationEmployeeService = organizationEmployeeService;
        this.employeeOrganizationService = employeeOrganizationService;
    }

    /**
     * Builds one flat node per organization, copying id, parent id and name and keeping the entity
     * as data. No nesting is built here; whatever reads the list links nodes through id and pid.
     */
    private static List<ZTreeVO<Organization>> listToZtree(List<Organization> organizations) {
        int organizationSize = organizations.size();
        List<ZTreeVO<Organization>> zTreeVOList = Lists.newArrayListWithCapacity(organizationSize);
        for (Organization organization : organizations) {
            ZTreeVO<Organization> zTreeVO = ZTreeVO.<Organization>builder()
                    .data(organization)
                    .id(organization.getId())
                    .pid(organization.getParentId())
                    .name(organization.getName())
                    .build();
            zTreeVOList.add(zTreeVO);
        }
        return zTreeVOList;
    }

    @Override
    public Organization selectById(int id) {
        // Takes an int id; findById does the same lookup for a long id.
        return baseMapper.selectById(id);
    }

    /**
     * 到数据结构转换成树型
     *
     * @return 树节点信息类
     */
    @Override
    public OrganizationChartDto findAllToChart() {
        // Each row becomes a node in a nested tree. A row with pid 0 is a root, and the inner loop
        // attaches every row whose pid equals this row's id.
        List<OrganizationChartDto> organizations = baseMapper.findAllToTreeNode();
        List<OrganizationChartDto> trees = new ArrayList<>();
        for (OrganizationChartDto organizationChartDto : organizations) {
            if (organizationChartDto.getPid() == 0L) {
                trees.add(organizationChartDto);
            }
            // The tree is built in O(n²) over shared objects, so deeper levels hang off their
            // parents. For example, A(id 1, pid 0), B(id 2, pid 1) and C(id 3, pid 2) give trees
            // [A], A.childrens [B] and B.childrens [C].
            for (OrganizationChartDto it : organizations) {
                if (it.getPid().longValue() == organizationChartDto.getId()) {
                    // The child list is created only when a first child turns up, so leaves keep a
                    // null childrens.
                    if (organizationChartDto.getChildrens() == null) {
                        organizationChartDto.setChildrens(new ArrayList<>());
                    }
                    organizationChartDto.getChildrens().add(it);
                }
            }
        }
        // A synthetic root with id 0 and a null pid wraps all top-level nodes, so callers always
        // get one object back.
        OrganizationChartDto organizationChartDto = new OrganizationChartDto();
        organizationChartDto.setId(0L);
        organizationChartDto.setPid(null);
        organizationChartDto.setName("组织结构树");
        organizationChartDto.setChildrens(trees);
        return organizationChartDto;
    }

    /**
     * 数据结构转换成树型
     *
     * @return 树节点信息类
     */
    @Override
    public List<ZTreeVO<Organization>> findAllToTree(String likeName) {
        // A null or empty filter returns every organization; any other text switches to the name
        // search.
        if (Strings.isNullOrEmpty(likeName)) {
            return generateOrgTree();
        }
        return generateOrgTreeByName(likeName);
    }

    @Override
    public List<Organization> findAll() {
        return baseMapper.findAll();
    }

    @Override
    public List<ZTreeVO<Organization>> generateOrgTree() {
        List<Organization> organizations = baseMapper.findAll();
        // An empty or missing result gives an empty list rather than null.
        if (CollectionUtil.isEmpty(organizations)) {
            return Collections.emptyList();
        }
        return listToZtree(organizations);
    }

    @Override
    public List<ZTreeVO<Organization>> generateOrgTreeByName(String name) {
        // The like condition matches the text anywhere in the name, and matched rows keep their
        // own pid even when their parents are filtered out; deleted organizations are left out.
        Wrapper condition = Condition.create().like("name", name).eq("delete_flag", 0);
        List<Organization> organizations = selectList(condition);
        if (CollectionUtil.isEmpty(organizations)) {
            return Collections.emptyList();
        }
        return listToZtree(organizations);
    }

    /**
     * 添加组织结构
     *
     * @param organization 组织机构信息
     * @return boolean
     */
    @Transactional
    @Override
    public boolean add(Organization organization) {
        // Clearing the id means the insert never reuses an id sent by the caller.
        organization.setId(null);
        organization.setCreateTime(DateUtil.unixTime());
        organization.setUpdateTime(DateUtil.unixTime());
        organization.setDeleteFlag(0);
        long parentId = organization.getParentId();
        // The level is one more than the parent's, or 1 when the parent id is 0 or the parent is
        // not found.
        organization.setLevel(getLevel(parentId));
        organization.setHasChildren(0);
        organization.setStatus(0);
        // A missing head employee is stored as 0.
        if (organization.getHeadEmployeeId() == null)
            organization.setHeadEmployeeId(0L);
        try {
            // The domain is the name in pinyin with no tones and no separator. If conversion
            // fails, the stack trace is printed and the insert still goes ahead with whatever
            // domain the object already had.
            organization.setDomain(PinyinHelper.convertToPinyinString(organization.getName(), "", PinyinFormat.WITHOUT_TONE));
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        int rows = baseMapper.insert(organization);
        // Only a negative count counts as failure, so an insert of 0 rows still goes on to the
        // children table.
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        // Reads back the id produced by the insert and records the new organization under its
        // parent at the computed level.
        rows = organizationChildrenService.addToChildren(parentId, organization.getId(), organization.getLevel());
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * 通过部门id查询部门信息
     *
     * @param id 部门id
     * @return 部门信息
     */
    @Override
    public Organization findById(long id) {
        return baseMapper.selectById(id);
    }

    /**
     * 更新组织结构信息
     *
     * @param organization 组织机构信息
     * @return boolean
     */
    @CachePut(value = "form-orgs-cache")
    @Transactional
    @Override
    public boolean updateInfo(Organization organization) {
        // Recomputing the level from the parent lets a move to another parent change it;
        // descendants' levels are not touched here. @CachePut always runs the method and stores
        // its boolean result in form-orgs-cache under a key made from the argument.
        long parentId = organization.getParentId();
        organization.setLevel(getLevel(parentId));
        // The delete flag is forced to 0, so updating a soft-deleted organization also restores
        // it.
        organization.setDeleteFlag(0);
        organization.setUpdateTime(DateUtil.unixTime());
        try {
            organization.setDomain(PinyinHelper.convertToPinyinString(organization.getName(), "", PinyinFormat.WITHOUT_TONE));
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        int rows = baseMapper.updateInfoById(organization);
        // Unlike add, zero updated rows counts as failure, such as an id that matches no row.
        if (rows <= 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        // The old parent links are removed before the new ones are added, so a change of parent
        // leaves no stale links. Deleting zero rows is accepted.
        rows = organizationChildrenService.deleteByChildrenOrgId(organization.getId());
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }

        rows = organizationChildrenService.addToChildren(parentId, organization.getId(), organization.getLevel());
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * 删除组织结构信息
     *
     * @param id 部门id
     * @return boolean
     */
    @Transactional
    @CachePut(value = "form-orgs-cache")
    @Override
    public boolean deleteById(Integer id) {
        // This is a soft delete through the delete flag. Parent links and memberships are left as
        // they are.
        int rows = baseMapper.updateDeleteFlag(id);
        if (rows <= 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * 更新组织状态
     *
     * @param orgId  组织机构id
     * @param status 组织结构状态
     * @return 是否更新成功
     */
    @Transactional
    @Override
    public boolean updateStatus(long orgId, int status) {
        // The object carries only the id and the new status, and the mapper update receives it as
        // it is.
        Organization organization = new Organization();
        organization.setStatus(status);
        organization.setId(orgId);
        int rows = baseMapper.updateInfoById(organization);
        if (rows <= 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    @Override
    public int countEmployee(long id) {
        return baseMapper.selectEmployeeCount(id);
    }

    /**
     * 添加员工到组织机构
     *
     * @param newEmployeeIds 添加成员ID
     * @param orgId          组织机构ID
     * @return 是否添加成功
     */
    @Transactional
    @CachePut(value = "form-orgs-cache")
    @Override
    public boolean plusEmployee(List<Long> newEmployeeIds, long orgId) {
        Organization organization = findById(orgId);
        // The stored count is read before any change, because the final adjustment is the new row
        // count minus this value.
        int originalEmployeeSize = organization.getEmployeeSize();
        // The given ids are first deleted from every table they are about to be inserted into, so
        // adding an existing member creates no duplicate rows.
        int rows = employeeOrganizationService.deleteByOrgIdAndEmployeeId(newEmployeeIds, orgId);
        if (rows < 0) {
            throw new DaoException("delete employee_organization error");
        }
        rows = organizationEmployeeService.deleteByOrgIdAndEmployeeIds(newEmployeeIds, orgId);
        if (rows < 0) {
            throw new DaoException("delete organization_employee error");
        }
        // Clears these employees' rows that are linked to this organization through children-table
        // ancestors, the same cleanup removeEmployee does.
        rows = organizationEmployeeService.deleteByChildrenOrgIdAndEmployeeIds(newEmployeeIds, orgId);
        if (rows < 0) {
            throw new DaoException("delete organization_employee error");
        }
        boolean res = employeeOrganizationService.insertList(newEmployeeIds, orgId);
        if (!res) {
            throw new DaoException("insert employee_organization error");
        }
        res = organizationEmployeeService.insertList(newEmployeeIds, orgId);
        if (!res) {
            throw new DaoException("insert employee_organization error");
        }

        // The change is the recount minus the old stored value. For example, stored 5 and 7 rows
        // now gives +2, applied to this organization and each one linked to it.
        int currentEmployeeSize = organizationEmployeeService.selectCount(Condition.create().eq("organization_id", orgId));
        int changeSize = currentEmployeeSize - originalEmployeeSize;
        rows = updateEmployeeSizeByOrgIdWithChangeSize(orgId, changeSize);

        // Every failure here throws DaoException instead of returning false.
        if (rows <= 0) {
            throw new DaoException("update organization error");
        }
        return true;
    }

    /**
     * 移除组织员工
     *
     * @param removeEmployeeIds 员工ID
     * @param orgId             组织机构ID
     * @return 是否移除成功
     */
    @Transactional
    @CachePut(value = "form-orgs-cache")
    @Override
    public boolean removeEmployee(List<Long> removeEmployeeIds, long orgId) {
        // The count is lowered only by the ids that are members of this organization; for example,
        // 3 ids of which 2 are members give -2.
        int removeSize = employeeOrganizationService.selectCount(Condition.create().eq("organization_id", orgId).in("employee_id", removeEmployeeIds)) * -1;
        // The count is adjusted before the deletes, because removeSize was counted from rows that
        // the next call removes.
        int rows = updateEmployeeSizeByOrgIdWithChangeSize(orgId, removeSize);
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        rows = employeeOrganizationService.deleteByOrgIdAndEmployeeId(removeEmployeeIds, orgId);
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        rows = organizationEmployeeService.deleteByOrgIdAndEmployeeIds(removeEmployeeIds, orgId);
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        // The ancestors' rows for these employees go too, as plusEmployee clears them, so that the
        // ancestors' later counts do not include them.
        rows = organizationEmployeeService.deleteByChildrenOrgIdAndEmployeeIds(removeEmployeeIds, orgId);
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * 移动员工到其他组织
     *
     * @param empId     员工ID
     * @param orgId     原组织机构ID
     * @param destOrgId 新组织机构ID
     * @return 是否移动成功
     */
    @Transactional
    @CachePut(value = "form-orgs-cache")
    @Override
    public boolean moveEmployee(long empId, long orgId, long destOrgId) {
        // The calls are self-invocations, so they run inside this method's transaction and cache
        // proxy instead of their own. plusEmployee runs only if removeEmployee returned true; a
        // false from removeEmployee has already marked the whole move for rollback.
        return removeEmployee(Lists.newArrayList(empId), orgId)
                && plusEmployee(Lists.newArrayList(empId), destOrgId);
    }

    /**
     * For example, a parent at level 2 gives 3. Parent id 0, or a parent id with no row, gives 1.
     */
    private int getLevel(long parentId) {
        if (parentId != 0) {
            Organization parentOrg = findById(parentId);
            if (parentOrg != null) {
                return parentOrg.getLevel() + 1;
            } else {
                return 1;
            }
        } else {
            return 1;
        }
    }

    /**
     * 按变化量更新该组织及其所有上级组织的员工数
     */
    private int updateEmployeeSizeByOrgIdWithChangeSize(long orgId, int changeSize) {
        // Gathers the organizationId of each children-table row returned for orgId, adds orgId
        // itself, and shifts the employee_size of all of them in one mapper call. For example,
        // links to 1 and 3 from org 7 with change -2 update ids [1, 3, 7] by -2.
        List<OrganizationChildren> organizationChildrens = organizationChildrenService.selectByChildren(orgId);
        List<Long> ids = Lists.newArrayList();
        for (OrganizationChildren organizationChildren : organizationChildrens) {
            ids.add(organizationChildren.getOrganizationId());
        }
        ids.add(orgId);
        return baseMapper.updateEmployeeSizeByIds(ids, changeSize);
    }

    @Override
    public List<DesingerOrganizationVO> findAllByDesinger() {
        List<Organization> organizations = baseMapper.findAll();
        if (CollectionUtil.isEmpty(organizations))
            return Collections.emptyList();
        List<DesingerOrganizationVO> organizationVOS = Lists.newArrayListWithCapacity(organizations.size());
        // A synthetic root with department id 0, parent id 0 and open set to true comes first. It
        // is added only when at least one organization exists.
        DesingerOrganizationVO first = new DesingerOrganizationVO();
        first.setDepartmentId(0L);
        first.setName("组织机构树");
        first.setParentId(0L);
        first.setOpen(true);
        organizationVOS.add(first);
        for (Organization organization : organizations) {
            DesingerOrganizationVO desingerOrganizationVO = new DesingerOrganizationVO();
            desingerOrganizationVO.setDepartmentId(organization.getId());
            desingerOrganizationVO.setParentId(organization.getParentId());
            desingerOrganizationVO.setName(organization.getName());
            // A null level counts as 0, and only level-0 nodes start open.
            int level = MoreObjects.firstNonNull(organization.getLevel(), 0);
            desingerOrganizationVO.setOpen(level == 0);
            organizationVOS.add(desingerOrganizationVO);
        }
        return organizationVOS;
    }

    @Override
    public List<Organization> findByParentId(long parentId) {
        // The mapper picks the rows for this parent id.
        return baseMapper.findByParentId(parentId);
    }
}
