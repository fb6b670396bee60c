/*
 * Builds ProductType entities from ProductTypeDto input for create and update, copying the DTO's
 * properties and turning its brandIds array into Brand entities through BrandDao before the
 * inherited base save or update stores the entity. The class-level transaction rolls back on any
 * Exception, so the brand lookup and the write succeed or fail together. findGroupNameById passes
 * the id straight to the DAO.
 */
package com.cyvotra.product.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.util.MyBeanUtils;
import com.cyvotra.product.dao.BrandDao;
import com.cyvotra.product.dao.ProductTypeDao;
import com.cyvotra.product.domain.Brand;
import com.cyvotra.product.domain.ProductType;
import com.cyvotra.product.domain.dto.ProductTypeDto;
import com.cyvotra.product.service.ProductTypeService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 类型Service
 */
@Service
@Transactional(rollbackFor = {Exception.class})
public class ProductTypeServiceImpl extends BaseServiceImpl<ProductType, ProductTypeDao, Integer> implements ProductTypeService {

    @Autowired
    private BrandDao brandDao;

    /**
     * 保存
     */
    @Override
    public ProductType save(ProductTypeDto typeDto) throws GlobalException {
        ProductType productType = new ProductType();
        MyBeanUtils.copyProperties(typeDto, productType);

        // Brands are attached only when ids are sent; on save, a null or empty array leaves the
        // brand list as the property copy left it.
        if (typeDto.getBrandIds() != null && typeDto.getBrandIds().length != 0) {
            List<Brand> bradList = brandDao.findAllById(Arrays.asList(typeDto.getBrandIds()));
            productType.setBrandList(bradList);
        }
        return super.save(productType);
    }

    @Override
    public ProductType update(ProductTypeDto typeDto) throws GlobalException {
        ProductType productType = new ProductType();
        MyBeanUtils.copyProperties(typeDto, productType);

        if (typeDto.getBrandIds() != null && typeDto.getBrandIds().length != 0) {
            // The whole brand list is replaced by the brands found for the given ids, so any brand
            // left out of brandIds is unlinked.
            List<Brand> bradList = brandDao.findAllById(Arrays.asList(typeDto.getBrandIds()));
            productType.setBrandList(bradList);
        } else {
            // Unlike save, update sets an empty list when no ids arrive, so an update without
            // brandIds clears every brand link of the type.
            productType.setBrandList(new ArrayList<>());
        }
        return super.update(productType);
    }

    @Override
    public String findGroupNameById(Integer id) throws GlobalException {
        return dao.findGroupNameById(id);
    }

}
