package com.talvito.toa.sys.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.toa.sys.domain.User;

/**
 * Login users; only the generic methods inherited from IService are used.
 */
public interface IUserService extends IService<User> {
}
