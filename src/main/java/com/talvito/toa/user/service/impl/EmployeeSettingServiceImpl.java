package com.talvito.toa.user.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.talvito.toa.user.dao.EmployeeSettingMapper;
import com.talvito.toa.user.domain.EmployeeSetting;
import com.talvito.toa.user.service.IEmployeeSettingService;

import org.springframework.stereotype.Service;

/**
 * 员工个人设置 服务实现类
 */
@Service
public class EmployeeSettingServiceImpl extends ServiceImpl<EmployeeSettingMapper, EmployeeSetting> implements IEmployeeSettingService {
}
