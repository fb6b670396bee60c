package com.cyvotra.product.listener;

import com.cyvotra.lucene.LuceneThread;
import com.cyvotra.product.domain.Product;
import com.cyvotra.product.domain.dto.ProductLucene;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;
import org.springframework.transaction.support.TransactionSynchronizationAdapter;
import org.springframework.transaction.support.TransactionSynchronizationManager;

/**
 * Description: 商品上下架监听，保存商品搜索索引
 */
@Component
public class ProductLuceneListener implements  ProductListener{

    /**
     * Delay handed to every LuceneThread, read from property product.lucene.afterSecond.
     */
    @Value("${product.lucene.afterSecond}")
    private Integer afterSecond;

    /**
     * 商品上架后，同步更新索引
     *
     * @param product 商品Model
     */
    @Override
    public void afterShelf(Product product) {
        // Each event starts its own thread and returns at once; only the product id goes to the
        // thread.
        start(ProductLucene.OpType.CREATE, product.getId());
    }

    @Override
    public void afterUpdate(Product product) {
        // Same pattern as afterShelf, with the UPDATE op type.
        start(ProductLucene.OpType.UPDATE, product.getId());
    }

    @Override
    public void afterDelete(Product product) {
        // Same pattern again, with the DELETE op type.
        start(ProductLucene.OpType.DELETE, product.getId());
    }

    /**
     * Starts the thread once the product's transaction has committed (at once when there is
     * none), so that it reads the committed product and a failure cannot roll back the save.
     */
    private void start(final ProductLucene.OpType opType, final Integer productId) {
        if (TransactionSynchronizationManager.isSynchronizationActive()) {
            TransactionSynchronizationManager.registerSynchronization(new TransactionSynchronizationAdapter() {
                @Override
                public void afterCommit() {
                    new LuceneThread(opType, productId, afterSecond, null).start();
                }
            });
        } else {
            new LuceneThread(opType, productId, afterSecond, null).start();
        }
    }
}
