package com.cyvotra.system.service;

import com.cyvotra.common.base.service.IBaseService;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.system.domain.IndexLayout;
import com.cyvotra.system.domain.dto.IndexLayoutDTO;
import com.cyvotra.system.domain.vo.back.IndexLayoutBackVO;
import com.cyvotra.system.domain.vo.front.IndexLayoutFrontVO;

import java.util.List;

import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;

/**
 * Show and hide take ids as varargs and return the changed layouts. Save and update take a DTO,
 * while back-end and front-end reads return separate VO types.
 */
public interface IndexLayoutService extends IBaseService<IndexLayout, Integer> {

	/**
	 * 设置显示
	 * @param ids
	 * @return
	 * @throws GlobalException
	 */
	List<IndexLayout> show(Integer... ids) throws GlobalException;

	/**
	 * 设置隐藏
	 * @param ids
	 * @return
	 * @throws GlobalException
	 */
	List<IndexLayout> hide(Integer... ids) throws GlobalException;

	/**
	 * 新增
	 * @param indexLayoutDTO
	 * @return
	 * @throws GlobalException
	 */
	IndexLayout save(IndexLayoutDTO indexLayoutDTO) throws GlobalException;

	/**
	 * 修改
	 * @param indexLayoutDTO
	 * @return
	 * @throws GlobalException
	 */
	IndexLayout update(IndexLayoutDTO indexLayoutDTO) throws GlobalException;

	/**
	 * 查询一行数据
	 * @param id
	 * @return
	 * @throws GlobalException
	 */
	IndexLayoutBackVO getBack(Integer id) throws GlobalException;

	/**
	 * 前台查询首页布局
	 * @param pageable
	 * @return
	 * @throws GlobalException
	 */
	Page<IndexLayoutFrontVO> pageIndexLayoutFront(Pageable pageable) throws GlobalException;

}
