package com.talvito.toa.sys.service.impl;

import com.baomidou.mybatisplus.service.impl.ServiceImpl;
import com.talvito.toa.sys.dao.UserMapper;
import com.talvito.toa.sys.domain.User;
import com.talvito.toa.sys.service.IUserService;

import org.springframework.stereotype.Service;

/**
 * 登录用户 服务实现类
 */
@Service
public class UserServiceImpl extends ServiceImpl<UserMapper, User> implements IUserService {
}
