package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.product.dao.ProductCombonDao;
import com.cyvotra.product.domain.ProductCombon;
import com.cyvotra.product.service.ProductCombonService;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.stream.Collectors;

import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

@Service
@Transactional(rollbackFor = Exception.class)
public class ProductCombonServiceImpl extends BaseServiceImpl<ProductCombon, ProductCombonDao, Integer>
		implements ProductCombonService {

	/**
	 * The input is the complete desired set of its products' combos. Items without an id or with an
	 * unknown id are inserted; stored ids of those products absent from the input are deleted; known
	 * ids stay as stored. Example: stored {1,2,3}, input ids {2,null,9} inserts null and 9 and
	 * deletes 1 and 3. Only inserted items are returned.
	 */
	@Override
	public List<ProductCombon> saveAll(List<ProductCombon> combons) throws GlobalException {
		
		List<ProductCombon> old_combons = new ArrayList<>();
		for (Integer productId : combons.stream().map(ProductCombon::getProductId).filter(Objects::nonNull)
				.collect(Collectors.toSet())) {
			old_combons.addAll(super.getList(Collections.singletonMap("EQ_productId", new String[] { productId.toString() }), null, false));
		}
		List<ProductCombon> insert_combons = new ArrayList<>();
		List<Integer> old_combonIds = old_combons.stream().map(ProductCombon::getId).collect(Collectors.toList());
		List<Integer> new_combonIds = combons.stream().filter(item -> item.getId() != null)
				.map(ProductCombon::getId).collect(Collectors.toList());
		for (ProductCombon combon : combons) {
			// 如果该id在数据库中存在,则为修改或者不变,不需要插入.否则插入
			if(combon.getId() != null && old_combonIds.contains(combon.getId())) {
				continue;
			}
			insert_combons.add(combon);
		}
		// 有新的记录,才会批量添加
		if(insert_combons.size() > 0 ) {
			insert_combons = super.saveAll(insert_combons);
		}
		// 计算出要删除的id
		old_combonIds.removeAll(new_combonIds);
		Integer[] com_delIds = new Integer[old_combonIds.size()];
		old_combonIds.toArray(com_delIds);
		// Runs even when the id array is empty.
		deleteBatch(com_delIds);
		
		return insert_combons;
	}

	@Override
	public List<ProductCombon> deleteBatch(Integer[] ids) throws GlobalException {
		
		List<ProductCombon> list = super.delete(ids);
		
		// Detaches each deleted item from its product's combo collection. A GlobalException from
		// the lookup is ignored so the remaining ids are still processed.
		for(Integer id : ids) {
			//从商品获取的关联
			try {
				ProductCombon combon = findById(id);
				if(combon != null) {
					combon.getProduct().getCombons().remove(combon);					
				}
			} catch (GlobalException e) {
			}
		}
		
		return list;
	}

}
