package com.talvito.toa.sys.dao;

import com.baomidou.mybatisplus.mapper.BaseMapper;
import com.talvito.toa.sys.domain.User;

/**
 * @description 登录用户表 Mapper 接口
 */
public interface UserMapper extends BaseMapper<User> {

}
