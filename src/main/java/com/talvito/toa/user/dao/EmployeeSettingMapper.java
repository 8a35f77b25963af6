package com.talvito.toa.user.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.user.domain.EmployeeSetting;

/**
 * @description 员工个人设置表 Mapper 接口
 */
public interface EmployeeSettingMapper extends BaseMapper<EmployeeSetting> {

}
