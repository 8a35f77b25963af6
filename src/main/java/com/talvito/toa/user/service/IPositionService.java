/*
 * Position service: lookup by id, insert and update, a tree of positions, enabling and disabling
 * by id, deletion, and a list of position view objects.
 */
package com.talvito.toa.user.service;

import com.baomidou.mybatisplus.service.IService;
import com.talvito.marble.vo.ZTreeVO;
import com.talvito.toa.user.domain.Position;
import com.talvito.toa.user.model.vo.PositionVO;

import java.util.List;

public interface IPositionService extends IService<Position> {

    Position selectById(long id);

    boolean insertPosition(Position position);

    boolean updatePosition(Position position);

    /**
     * Builds the position tree, filtered by name when one is given.
     */
    List<ZTreeVO<Position>> findAllToTree(String likeName);

    boolean stopUsePosition(long id);

    boolean usePosition(long id);

    boolean deletePosition(long id);

    List<PositionVO> findAllWithForm();
}
