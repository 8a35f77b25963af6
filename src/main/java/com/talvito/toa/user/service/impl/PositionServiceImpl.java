/*
 * Manages position rows through PositionMapper, in the same way OrganizationService manages
 * organizations. Reads give flat zTree node lists, filtered by name when text is given, or a plain
 * VO list. Writes enable or disable a position through adminFlag, soft-delete it through
 * deleteFlag, and on insert or update compute the level from the parent position and a toneless
 * pinyin domain from the name. Failures either throw DaoException or mark the transaction
 * rollback-only and return false.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.mapper.Condition;
import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.github.stuxuhai.jpinyin.PinyinException;
import com.github.stuxuhai.jpinyin.PinyinFormat;
import com.github.stuxuhai.jpinyin.PinyinHelper;
import com.google.common.base.Strings;
import com.google.common.collect.Lists;
import com.talvito.marble.exception.DaoException;
import com.talvito.marble.util.CollectionUtil;
import com.talvito.marble.util.DateUtil;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.user.dao.PositionMapper;
import com.talvito.toa.user.domain.Position;
import com.talvito.toa.user.model.vo.PositionVO;
import com.talvito.toa.user.service.IPositionService;

import java.util.Collections;
import java.util.List;

import org.springframework.cache.annotation.CachePut;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.interceptor.TransactionAspectSupport;

/**
 * <p>
 * 组织岗位表 服务实现类
 * </p>
 *
 */
@Service
public class PositionServiceImpl extends ServiceImpl<PositionMapper, Position> implements IPositionService {

    /**
     * Builds one flat node per position, with the entity as data and id, parent id and name
     * copied; nesting is left to whatever reads id and pid.
     */
    private static List<ZTreeVO<Position>> listToZtree(List<Position> positions) {
        int positionSize = positions.size();
        List<ZTreeVO<Position>> zTreeVOList = Lists.newArrayListWithCapacity(positionSize);
        for (Position position : positions) {
            ZTreeVO<Position> zTreeVO = ZTreeVO.<Position>builder()
                    .data(position)
                    .id(position.getId())
                    .pid(position.getParentId())
                    .name(position.getName())
                    .build();
            zTreeVOList.add(zTreeVO);
        }
        return zTreeVOList;
    }

    @Transactional(readOnly = true)
    @Override
    public Position selectById(long id) {
        return baseMapper.selectById(id);
    }

    @Override
    public boolean stopUsePosition(long id) {
        // Only the id and adminFlag 0 are set; usePosition sets 1. This method has no
        // @Transactional, and zero updated rows throws DaoException.
        Position position = new Position();
        position.setId(id);
        position.setAdminFlag(0);
        int rows = baseMapper.updateById(position);
        if (rows <= 0) {
            throw new DaoException("禁用职位失败");
        }
        return true;
    }

    @CachePut(value = "form-position-cache")
    @Override
    public boolean usePosition(long id) {
        Position position = new Position();
        position.setId(id);
        position.setAdminFlag(1);
        int rows = baseMapper.updateById(position);
        if (rows <= 0) {
            throw new DaoException("职位启动失败");
        }
        return true;
    }

    @Transactional
    @CachePut(value = "form-position-cache")
    @Override
    public boolean deletePosition(long id) {
        // This is a soft delete: deleteFlag is set to true and the row stays.
        Position position = new Position();
        position.setId(id);
        position.setDeleteFlag(true);
        int rows = baseMapper.updateById(position);
        if (rows <= 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    @Transactional(readOnly = true)
    @Override
    public List<ZTreeVO<Position>> findAllToTree(String likeName) {
        // A null or empty filter returns all positions; anything else runs the name search.
        if (Strings.isNullOrEmpty(likeName)) {
            return generateOrgTree();
        }
        return generateOrgTreeByName(likeName);
    }

    private List<ZTreeVO<Position>> generateOrgTree() {
        List<Position> positions = baseMapper.findAll();
        if (CollectionUtil.isEmpty(positions)) {
            return Collections.emptyList();
        }
        return listToZtree(positions);
    }

    private List<ZTreeVO<Position>> generateOrgTreeByName(String name) {
        // Matches the text anywhere in the name. No delete_flag condition is added here, unlike
        // the organization search.
        List<Position> positions = selectList(Condition.create().like("name", name));
        if (CollectionUtil.isEmpty(positions)) {
            return Collections.emptyList();
        }
        return listToZtree(positions);
    }

    @Transactional
    @CachePut(value = "form-position-cache")
    @Override
    public boolean insertPosition(Position position) {
        position.setCreateTime(DateUtil.unixTime());
        position.setUpdateTime(DateUtil.unixTime());
        long parentId = position.getParentId();
        // The level comes from the parent the same way as for organizations, but as a Long.
        position.setLevel(getLevel(parentId));
        position.setDeleteFlag(false);
        // New positions start undeleted and with adminFlag 1, the value usePosition sets.
        position.setAdminFlag(1);
        try {
            // If pinyin conversion fails, the stack trace is printed and the insert continues with
            // whatever domain was already set.
            position.setDomain(PinyinHelper.convertToPinyinString(position.getName(), "", PinyinFormat.WITHOUT_TONE));
        } catch (PinyinException e) {
            e.printStackTrace();
        }
        int rows = baseMapper.insert(position);
        // Only a negative count is treated as failure.
        if (rows < 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    @Transactional
    @CachePut(value = "form-position-cache")
    @Override
    public boolean updatePosition(Position position) {
        // Only the update time, level and domain are set here; deleteFlag and adminFlag are
        // written as the caller sent them.
        position.setUpdateTime(DateUtil.unixTime());
        long parentId = position.getParentId();
        position.setLevel(getLevel(parentId));
        try {
            position.setDomain(PinyinHelper.convertToPinyinString(position.getName(), "", PinyinFormat.WITHOUT_TONE));
        } catch (PinyinException e) {
            e.printStackTrace();
        }

        int rows = baseMapper.updateById(position);
        if (rows <= 0) {
            TransactionAspectSupport.currentTransactionStatus().setRollbackOnly();
            return false;
        }
        return true;
    }

    /**
     * For example, a parent at level 2 gives 3. Parent id 0, or a parent id with no row, gives 1.
     */
    private Long getLevel(long parentId) {
        if (parentId != 0) {
            Position parentPosition = selectById(parentId);
            if (parentPosition != null) {
                return parentPosition.getLevel() + 1L;
            } else {
                return 1L;
            }
        } else {
            return 1L;
        }
    }

    @Transactional(readOnly = true)
    @Override
    public List<PositionVO> findAllWithForm() {
        // Copies code, name, id and parent id into each VO. Unlike the organization designer list,
        // no synthetic root is added.
        List<Position> positions = baseMapper.findAll();
        if (CollectionUtil.isEmpty(positions)) {
            return Collections.emptyList();
        }
        List<PositionVO> positionVOS = Lists.newArrayListWithCapacity(positions.size());
        for (Position position : positions) {
            PositionVO positionVO = new PositionVO();
            positionVO.setCode(position.getCode());
            positionVO.setName(position.getName());
            positionVO.setId(position.getId());
            positionVO.setPrarentId(position.getParentId());
            positionVOS.add(positionVO);
        }
        return positionVOS;
    }
}
