package com.cyvotra.product.domain.dto;

/**
 * 商品咨询前端数据: the element type of ProductConsultationDtoList. Nothing builds or reads one
 * yet, so it carries no fields.
 */
public class ProductConsultationDto {
}
