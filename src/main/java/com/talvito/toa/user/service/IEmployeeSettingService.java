/*
 * Employee settings service with only the generic MyBatis-Plus CRUD operations.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.user.domain.EmployeeSetting;

public interface IEmployeeSettingService extends IService<EmployeeSetting>{
}
