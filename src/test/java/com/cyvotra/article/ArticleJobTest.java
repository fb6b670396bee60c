/*
 * Exercises the article category and article services against the test database. The helpers build
 * categories and articles whose names end in sfx, so names stay unique. The ids helpers reduce
 * beans to id lists, so lists compare without depending on query order. Each test builds its own
 * tree, with parent id 0 meaning a root category.
 */
package com.cyvotra.article;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.stream.Collectors;

import com.cyvotra.BaseTest;
import com.cyvotra.article.domain.Article;
import com.cyvotra.article.domain.ArticleCategory;
import com.cyvotra.article.service.ArticleCategoryService;
import com.cyvotra.article.service.ArticleService;
import com.cyvotra.common.exception.GlobalException;

import org.junit.Test;
import org.springframework.beans.factory.annotation.Autowired;

/**
 * P13: article categories (0 = root, show and footer flags) and articles, with their shown lists.
 */
public class ArticleJobTest extends BaseTest {

    @Autowired
    private ArticleCategoryService categoryService;

    @Autowired
    private ArticleService articleService;

    /**
     * A random eight-character suffix for names keeps rows from earlier runs or other tests in the
     * shared database from colliding with this run's data.
     */
    private final String sfx = UUID.randomUUID().toString().substring(0, 8);

    /** P13: a category tree with articles: footer flag, shown lists, show/hide, update, delete. */
    @Test
    public void categoriesAndArticles() throws Exception {
        ArticleCategory root = category("help", 0, true);
        ArticleCategory child = category("faq", root.getId(), true);
        // showBottom sets the footer flag on each category id it is given; the flag is then read
        // back from storage, not from a returned bean.
        categoryService.showBottom(new Integer[] {child.getId()});
        ArticleCategory stored = categoryService.findById(child.getId());
        assertTrue(stored.getBottomShow());
        assertEquals(root.getId(), stored.getParent().getId());
        assertEquals(ids(child), ids(categoryService.findByParentId(root.getId())));

        Article shown = article("a", child.getId(), true);
        Article hidden = article("b", child.getId(), false);
        assertEquals(child.getId(), shown.getCategory().getId());
        // Only the shown article is in the category's shown list, and the hidden one cannot be
        // fetched through findByIdAndShow.
        assertEquals(ids(shown), ids(articleService.findByCateIdAndShow(child.getId())));
        assertNull(articleService.findByIdAndShow(hidden.getId()));
        // Swapping the flags shows that the shown list follows the current show value. The
        // category's own articles list then also holds only the now-shown article.
        articleService.show(hidden.getId());
        articleService.hide(shown.getId());
        assertEquals(ids(hidden), ids(articleService.findByCateIdAndShow(child.getId())));
        assertEquals(ids(hidden), ids(categoryService.findById(child.getId()).getArticles()));

        Article change = articleService.findById(hidden.getId());
        change.setTitle("changed" + sfx);
        // updateInfo must keep the article's category when only the title changes.
        assertEquals(child.getId(), articleService.updateInfo(change).getCategory().getId());
        assertEquals("changed" + sfx, articleService.findByIdAndShow(hidden.getId()).getTitle());
        // After delete, the article is gone from both the category's shown list and the single
        // shown lookup.
        articleService.delete(hidden.getId());
        assertTrue(articleService.findByCateIdAndShow(child.getId()).isEmpty());
        assertNull(articleService.findByIdAndShow(hidden.getId()));
    }

    /** A category saved or updated with parentId 0 is a root: no parent, listed among the roots. */
    @Test
    public void parentIdZeroIsRoot() throws Exception {
        ArticleCategory root = category("root", 0, true);
        ArticleCategory child = category("child", root.getId(), true);
        assertNull(categoryService.findById(root.getId()).getParentId());
        assertTrue(ids(categoryService.findByParentId(0)).contains(root.getId()));
        assertFalse(ids(categoryService.findByParentId(0)).contains(child.getId()));
        // Moving a child to parent id 0 through updateInfo must also clear its stored parent,
        // which makes it a shown root.
        child.setParentId(0);
        categoryService.updateInfo(child);
        assertNull(categoryService.findById(child.getId()).getParentId());
        assertTrue(ids(categoryService.findByParentIdAndShow(0, true)).contains(child.getId()));
    }

    /** A hidden category is left out of the shown list and kept in the full list. */
    @Test
    public void hiddenCategoryLeftOutOfShownList() throws Exception {
        ArticleCategory root = category("parent", 0, true);
        ArticleCategory shown = category("shown", root.getId(), true);
        ArticleCategory hidden = category("hidden", root.getId(), false);
        assertEquals(ids(shown), ids(categoryService.findByParentIdAndShow(root.getId(), true)));
        assertEquals(ids(hidden), ids(categoryService.findByParentIdAndShow(root.getId(), false)));
        // The full list under the parent holds both children, whatever their show flag.
        assertEquals(2, categoryService.findByParentId(root.getId()).size());
    }

    /** An article whose category does not exist is refused and not stored. */
    @Test
    public void articleWithoutCategoryRefused() throws Exception {
        try {
            // Category id -1 does not exist, so save must throw GlobalException. The
            // AssertionError from fail is not caught here, so it fails the test.
            article("orphan", -1, true);
            fail("saved without a category");
        } catch (GlobalException e) {
            // Titles carry sfx, so this check looks only for this run's orphan article.
            assertTrue(articleService.findAll().stream().noneMatch(a -> a.getTitle().equals("orphan" + sfx)));
        }
    }

    private ArticleCategory category(String name, Integer parentId, boolean show) throws GlobalException {
        ArticleCategory cate = new ArticleCategory();
        cate.setName(name + sfx);
        cate.setParentId(parentId);
        cate.setShow(show);
        cate.setBottomShow(false);
        return categoryService.save(cate);
    }

    private Article article(String title, Integer cateId, boolean show) throws GlobalException {
        Article article = new Article();
        article.setTitle(title + sfx);
        article.setContent("text of " + title);
        article.setCateId(cateId);
        article.setShow(show);
        return articleService.save(article);
    }

    /**
     * Keeps the order given; any bean that is not an Article is cast to ArticleCategory.
     */
    private static List<Integer> ids(Object... beans) {
        return Arrays.stream(beans).map(b -> b instanceof Article ? ((Article) b).getId() : ((ArticleCategory) b).getId())
                .collect(Collectors.toList());
    }

    /**
     * The list is sorted so that service results compare equal to the expected ids whatever order
     * the query returns; a single-element expectation needs no sorting.
     */
    private static List<Integer> ids(List<?> beans) {
        List<Integer> ids = ids(beans.toArray());
        Collections.sort(ids);
        return ids;
    }
}
