/*
 * Callbacks that receive a product after it is shelved, updated or deleted; one implementation
 * starts search index work.
 */
package com.cyvotra.product.listener;

import com.cyvotra.product.domain.Product;

/**
 * Description: 商品监听器
 */
public interface ProductListener {

    void afterShelf(Product product);

    void afterUpdate(Product product);

    void afterDelete(Product product);
}
