/*
 * Service for the employee–position link table built on mybatis-plus ServiceImpl; besides the
 * inherited CRUD it adds one lookup that passes a position id straight to the mapper and returns
 * its rows as PositionEmployeeDto objects.
 */
package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.talvito.toa.user.dao.PositionEmployeeMapper;
import com.talvito.toa.user.domain.PositionEmployee;
import com.talvito.toa.user.model.PositionEmployeeDto;
import com.talvito.toa.user.service.IPositionEmployeeService;

import java.util.List;

import org.springframework.stereotype.Service;

/**
 * <p>
 * 员工-岗位对应表 服务实现类
 * </p>
 *
 */
@Service
public class PositionEmployeeServiceImpl extends ServiceImpl<PositionEmployeeMapper, PositionEmployee> implements IPositionEmployeeService {

    /**
     * 根据岗位id查询该岗位下的员工
     *
     * @param orgPositionId 岗位id
     * @return 员工列表
     */
    @Override
    public List<PositionEmployeeDto> selectByOrgPositionId(long orgPositionId) {
        return baseMapper.selectByOrgPositionId(orgPositionId);
    }
}
