/*
 * Manages coupons: creating, editing and deleting them, and granting them to members. Each coupon
 * is created together with a statistic record that the grant path later increments, so a coupon
 * reaching getCoupon must carry a statistic. Edits and deletes are refused once the linked
 * promotion has opened sign-up (platform coupons) or has started (store coupons). Granting checks
 * the per-member limit, the remaining stock and the promotion window, then either raises the
 * counts on an existing member record or creates a new record with an expiry date.
 */
package com.cyvotra.promote.service.impl;

import com.cyvotra.common.base.service.BaseServiceImpl;
import com.cyvotra.common.exception.GlobalException;
import com.cyvotra.common.exception.SystemExceptionEnum;
import com.cyvotra.common.util.MyDateUtils;
import com.cyvotra.common.web.springmvc.MessageResolver;
import com.cyvotra.member.domain.Member;
import com.cyvotra.member.domain.MemberCoupon;
import com.cyvotra.member.service.MemberCouponService;
import com.cyvotra.product.domain.ProductCategory;
import com.cyvotra.product.service.ProductCategoryService;
import com.cyvotra.promote.dao.CouponDao;
import com.cyvotra.promote.domain.Coupon;
import com.cyvotra.promote.domain.CouponStatistic;
import com.cyvotra.promote.domain.dto.CouponDto;
import com.cyvotra.promote.exception.PromoteExceptionEnum;
import com.cyvotra.promote.exception.PromoteExceptionInfo;
import com.cyvotra.promote.service.CouponService;
import com.cyvotra.promote.service.CouponStatisticService;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.data.domain.Page;
import org.springframework.data.domain.Pageable;
import org.springframework.stereotype.Service;
import org.springframework.transaction.annotation.Transactional;

/**
 * 优惠券接口实现
 */
@Service
@Transactional(rollbackFor=Exception.class)
public class CouponServiceImpl extends BaseServiceImpl<Coupon,CouponDao,Integer> implements CouponService {
	/**
	 * Holds each coupon's statistic row, which is created in save(Coupon), raised in getCoupon and
	 * removed in delete.
	 */
	@Autowired
	private CouponStatisticService couponStatisticService;
	/**
	 * Turns the category ids sent with a CouponDto into entities that are attached to the saved or
	 * updated coupon.
	 */
	@Autowired
	private ProductCategoryService categoryService;
	/**
	 * Reads and writes the per-member grant records used by getCoupon.
	 */
	@Autowired
	private MemberCouponService memberCouponService;
	/**
	 * Read-only query that hands every filter to the dao unchanged, so the dao decides how null
	 * filters are treated.
	 */
	@Override
    @Transactional(readOnly=true,rollbackFor=Exception.class)
    public Page<Coupon> getPage(Short couponType, Integer storeId,
            Boolean isPlatformCoupon, String name, BigDecimal discountAmount,
            Date beginTime, Date endTime, Boolean hasPromote,
            Coupon.CouponOrder order, Pageable pageable) {
        return dao.getPage(couponType, storeId, isPlatformCoupon, name, discountAmount, beginTime, endTime, hasPromote, order, pageable);
    }
    /**
     * Stores the coupon through save(Coupon), which also creates its statistic, then attaches
     * categories; a null id list leaves the categories the dto's coupon already carried.
     */
    @Override
    public Coupon save(CouponDto couponDto) throws GlobalException {
        Coupon coupon = couponDto.getCoupon();
        coupon = this.save(couponDto.getCoupon());
        //优惠券分类
        if(couponDto.getCtgIds()!=null){
            List<ProductCategory> ctgs=categoryService.findAllById(couponDto.getCtgIds());
            coupon.setCtgs(ctgs);
        }
        return coupon;
    }
    /**
     * Lock checks read the stored coupon, not the incoming one, so the promotion lock is judged by
     * what was last saved.
     */
    @Override
    public Coupon update(CouponDto couponDto) throws GlobalException {
        Coupon coupon = couponDto.getCoupon();
        java.util.Date now = Calendar.getInstance().getTime();

        Integer couponId=coupon.getId();
        // An id is required because the lock checks need the stored row; without one the call
        // fails with an illegal-parameter error.
        if(couponId==null){
            throw new GlobalException(SystemExceptionEnum.ILLEGAL_PARAM);
        }
        Coupon dbCoupon=this.findById(couponId);
        boolean platHasSign=false;
        boolean storePromoteHasBegin=false;
        if(coupon!=null){
            //平台活动有报名
            platHasSign=dbCoupon.getIsPlatformCoupon()&&dbCoupon.getPromote()!=null&&dbCoupon.getPromote().getRule()!=null&&dbCoupon.getPromote().getRule().getSignBeginTime().before(now);
            //商家活动开始
            storePromoteHasBegin=!dbCoupon.getIsPlatformCoupon()&&dbCoupon.getPromote()!=null&&dbCoupon.getPromote().getPromoteBeginTime().before(now);
            // Platform coupon: locked once its promotion rule's sign-up begin time has passed, so
            // if sign-up opened yesterday, any edit now throws.
            if(platHasSign){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), msg));
            }
            // Store coupon: locked once its promotion's begin time has passed; a coupon with no
            // promotion is never locked.
            if(storePromoteHasBegin){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), msg));
            }
        }
        // Reached only when neither lock applies, so a rejected edit writes nothing.
        coupon = this.update(coupon);
        //优惠券分类
        if(couponDto.getCtgIds()!=null){
            List<ProductCategory> ctgs=categoryService.findAllById(couponDto.getCtgIds());
            coupon.setCtgs(ctgs);
        }
        return coupon;
    }
    /**
     * Grants one coupon to a member. The limit, stock and window checks run only when getMode is
     * the self-claim mode; any other mode goes straight to recording the grant.
     */
    @Override
    public void getCoupon(Coupon coupon,Member member,Short getMode) throws GlobalException{
        // The member's existing record for this coupon, if any, decides both the limit count and
        // whether a range-type grant updates a row or adds one.
        MemberCoupon memberCoupon=memberCouponService.findOne(null, member.getId(), null, coupon.getId(), null);
        java.util.Date now = Calendar.getInstance().getTime();
        if(Coupon.COUPON_GET_MODE_GET.equals(getMode)){
            // A coupon that expires by days gets a record for each grant, so its grants are its records.
            //是否有领取权限
            if(memberCoupon!=null&&coupon.getGetNum()!=0&&(Coupon.COUPON_EXPIRATE_RANGE.equals(coupon.getExpirateType())
                    ? memberCoupon.getGetNum() : memberCouponService.getList(null, member.getId(), null, coupon.getId(), null, null, null, null).size())>=coupon.getGetNum()){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.COUPON_GET_TOO_MUCH_ERROR.getCode(),PromoteExceptionEnum.COUPON_GET_TOO_MUCH_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.COUPON_GET_TOO_MUCH_ERROR.getCode(), msg));
            }
            // An issueNum of 0 skips the stock check; otherwise hasIssueNum() must report stock
            // left.
            if(!coupon.getIssueNum().equals(0)&&!coupon.hasIssueNum()){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.COUPON_HAS_NOT_ENOUGH__ERROR.getCode(),PromoteExceptionEnum.COUPON_HAS_NOT_ENOUGH__ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.COUPON_HAS_NOT_ENOUGH__ERROR.getCode(), msg));
            }
            // The window applies only when the coupon itself is set to self-claim and belongs to a
            // promotion; claims are accepted only between the promotion's begin and end times.
            if(Coupon.COUPON_GET_MODE_GET.equals(coupon.getGetMode())&&coupon.getPromote()!=null){
                if(coupon.getPromote().getPromoteBeginTime().after(now)){
                    String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_NOT_BEGIN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_NOT_BEGIN_ERROR.getDefaultMessage());
                    throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_NOT_BEGIN_ERROR.getCode(), msg));
                }
                if(coupon.getPromote().getPromoteEndTime().before(now)){
                    String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_END_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_END_ERROR.getDefaultMessage());
                    throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_END_ERROR.getCode(), msg));
                }
            }
        }
        //领取记录
        if(memberCoupon!=null&&Coupon.COUPON_EXPIRATE_RANGE.equals(coupon.getExpirateType())){
            memberCoupon.setGetNum(memberCoupon.getGetNum()+1);
            memberCoupon.setHasNum(memberCoupon.getHasNum()+1);
            memberCouponService.update(memberCoupon);
        }else{
            memberCoupon=new MemberCoupon();
            memberCoupon.init();
            memberCoupon.setCoupon(coupon);
            memberCoupon.setCouponId(coupon.getId());
            memberCoupon.setMember(member);
            memberCoupon.setMemberId(member.getId());
            memberCoupon.setSortNum(10);
            Date expirateTime;
            // Range type expires at the coupon's use end time; day type passes now and the
            // coupon's useDay to MyDateUtils.getSpecficDateEnd, so each grant's expiry is counted
            // from its own claim time.
            if(Coupon.COUPON_EXPIRATE_RANGE.equals(coupon.getExpirateType())){
                expirateTime=coupon.getUseEndTime();
            }else{
                expirateTime=MyDateUtils.getSpecficDateEnd(now, coupon.getUseDay());
            }
            memberCoupon.setExpirateTime(expirateTime);
            memberCouponService.save(memberCoupon);
        }
        //修改优惠券统计
        CouponStatistic statistic=coupon.getStatistic();
        statistic.setGetCount(statistic.getGetCount()+1);
        couponStatisticService.update(statistic);
    }
    /**
     * Builds the statistic alongside the coupon, links both sides and stores the statistic first;
     * getCoupon, delete and the order-pay statistics all read it later.
     */
    @SuppressWarnings("unchecked")
    @Override
    public Coupon save(Coupon bean) throws GlobalException {
        CouponStatistic statistic=new CouponStatistic();
        statistic.init();
        statistic.setCoupon(bean);
        bean.setStatistic(statistic);
        couponStatisticService.save(statistic);
        return super.save(bean);
    }
    /**
     * Applies the same promotion locks as update, here to the bean passed in; a null bean is
     * ignored and null is returned.
     */
    @Override
    public Coupon delete(Coupon bean) throws GlobalException {
        Date now = Calendar.getInstance().getTime();
        if(bean!=null){
            //平台活动有报名
            boolean platHasSign=bean.getIsPlatformCoupon()&&bean.getPromote()!=null&&bean.getPromote().getRule()!=null&&bean.getPromote().getRule().getSignBeginTime().before(now);
            //商家活动开始
            boolean storePromoteHasBegin=!bean.getIsPlatformCoupon()&&bean.getPromote()!=null&&bean.getPromote().getPromoteBeginTime().before(now);
            if(platHasSign){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_SIGN_ERROR.getCode(), msg));
            }
            if(storePromoteHasBegin){
                String msg = MessageResolver.getMessage(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(),PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getDefaultMessage());
                throw new GlobalException(new PromoteExceptionInfo(PromoteExceptionEnum.PROMOTE_HAS_BEGIN_ERROR.getCode(), msg));
            }
            // The statistic is removed by the coupon's id before the coupon itself.
            couponStatisticService.delete(bean.getId());
            return super.delete(bean);
        }
        return null;
    }
    /**
     * Ids with no coupon are skipped. Any locked coupon throws, and because the class is
     * transactional with rollbackFor Exception, deletes already made in the same call are rolled
     * back.
     */
    @Override
    public List<Coupon> delete(Integer[] ids)throws GlobalException {
        List<Coupon> list=new ArrayList<Coupon>();
        for(Integer cid:ids){
            Coupon bean=super.get(cid);
            if(bean!=null){
                list.add(delete(bean));
            }
        }
        return list;
    }
}
