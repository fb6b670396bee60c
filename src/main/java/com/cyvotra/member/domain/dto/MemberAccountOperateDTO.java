/*
 * Carries one change to a member's points, growth value or red-envelope balance: the member id,
 * the amount, add or reduce, the triggering scene, and two texts derived from the scene. Instances
 * are made through MemberAccountOperateBuilder by calling builder(), then the fluent setters, then
 * build(). build() null-checks the inputs, demands an AccountInfoType for the scenes whose text
 * has two slots, and formats sourceDetail from the scene's pattern. MemberAccountScene holds each
 * scene's pattern and source name, and, for the five reward scenes, a business type code from
 * MemberScoreDetail.
 */
package com.cyvotra.member.domain.dto;

import com.cyvotra.member.domain.MemberAccount;
import com.cyvotra.member.domain.MemberScoreDetail;

import java.io.Serializable;
import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.util.Assert;

/**
 * @description 会员账户信息(积分，成长值，红包)操作dto
 */
public class MemberAccountOperateDTO implements Serializable {


    private static final long serialVersionUID = -4701758695990794358L;

    private static final Logger LOGGER = LoggerFactory.getLogger(MemberAccount.class);

    /**
     * 会员id
     */
    private Integer memberId;

    /**
     * 操作数值
     */
    private BigDecimal num;

    /**
     * 计算方式(1:加,2:减)
     */
    private CalcuatorType.CalcType calcType;

    /**
     * 会员场景
     */
    private MemberAccountScene scene;

    /**
     * 来源明细
     */
    private String sourceDetail;

    /**
     * 备注
     */
    private String remark;


    /**
     * Private, so build() is the only constructor path; the public setters below can still change
     * any field afterwards without build()'s checks.
     */
    private MemberAccountOperateDTO(Integer memberId, BigDecimal num, CalcuatorType.CalcType calcType, MemberAccountScene scene, String sourceDetail, String remark) {
        this.memberId = memberId;
        this.num = num;
        this.calcType = calcType;
        this.scene = scene;
        this.sourceDetail = sourceDetail;
        this.remark = remark;
    }


    public static class MemberAccountOperateBuilder implements Cloneable {

        private String remark;
        private BigDecimal num;
        private Integer memberId;
        private CalcuatorType.CalcType calcType;
        private MemberAccountScene scene;
        private AccountInfoType accountInfoType;

        //账户类型不为空的会员场景
        private static final List<MemberAccountScene> ACCOUNTTYPE_UN_NULLABLE =
                Arrays.asList(MemberAccountScene.ORDER_RECOMMEND,
                        MemberAccountScene.PLACE_ORDER,
                        MemberAccountScene.PLACE_GIFT,
                        MemberAccountScene.LOGIN,
                        MemberAccountScene.REGISTER);

        /**
         * builder() uses this empty constructor; the six-argument one below serves clone().
         */
        private MemberAccountOperateBuilder() {
        }

        private MemberAccountOperateBuilder(String remark, BigDecimal num,
                                            Integer memberId, CalcuatorType.CalcType calcType,
                                            MemberAccountScene scene, MemberAccountOperateDTO.AccountInfoType accountInfoType) {
            this.remark = remark;
            this.num = num;
            this.memberId = memberId;
            this.calcType = calcType;
            this.scene = scene;
            this.accountInfoType = accountInfoType;
        }

        public static MemberAccountOperateBuilder builder() {
            return new MemberAccountOperateBuilder();
        }

        /**
         * checkNull runs first, so scene is non-null before the list lookup and remark() use it.
         * REGISTER, LOGIN, PLACE_ORDER, PLACE_GIFT and ORDER_RECOMMEND also need an account info type. The
         * DTO's remark is always scene.sourceName().
         */
        public MemberAccountOperateDTO build() {
            checkNull();
            AccountInfoType accType = getAccountInfoType();
            // The five listed scenes have patterns with two %s slots, the label and then the
            // amount. Without an account type, only num would be passed and String.format would
            // throw MissingFormatArgumentException, so the gap is reported here as
            // IllegalArgumentException instead.
            if (ACCOUNTTYPE_UN_NULLABLE.contains(scene) && accType == null) {
                LOGGER.error("账户信息类型为空,当前场景: {}", scene);
                throw new IllegalArgumentException("accountInfoType can't be null.");
            }
            // Example: REGISTER with SCORE and num 10 calls remark("积分", 10) and yields
            // "会员注册,赠送积分: 10".
            String sourceDetail = accountInfoType == null ? scene.remark(num)
                    : scene.remark(accountInfoType.getKey(), num);
            return new MemberAccountOperateDTO(memberId, num, calcType, scene,
                    sourceDetail, scene.sourceName());
        }

        /**
         * Builds a new builder from the six fields instead of calling super.clone(), so this body
         * throws no CloneNotSupportedException. The copy shares the same references (enums, an
         * Integer, a String and an immutable BigDecimal), and its own setters leave the original
         * untouched.
         */
        @Override
        protected Object clone() throws CloneNotSupportedException {
            MemberAccountOperateBuilder res = new MemberAccountOperateBuilder(remark,
                    num,
                    memberId,
                    calcType,
                    scene,
                    accountInfoType);
            return res;
        }

        public MemberAccountOperateBuilder remark(String remark) {
            this.remark = remark;
            return this;
        }

        public MemberAccountOperateBuilder num(BigDecimal num) {
            this.num = num;
            return this;
        }

        public MemberAccountOperateBuilder memberId(Integer memberId) {
            this.memberId = memberId;
            return this;
        }

        public MemberAccountOperateBuilder calcTpye(CalcuatorType.CalcType calcType) {
            this.calcType = calcType;
            return this;
        }

        public MemberAccountOperateBuilder scene(MemberAccountScene scene) {
            this.scene = scene;
            return this;
        }

        public MemberAccountOperateBuilder accountInfoType(AccountInfoType accountInfoType) {
            this.accountInfoType = accountInfoType;
            return this;
        }

        public String getRemark() {
            return remark;
        }

        public BigDecimal getNum() {
            return num;
        }

        public Integer getMemberId() {
            return memberId;
        }

        public CalcuatorType.CalcType getCalcType() {
            return calcType;
        }

        public MemberAccountScene getScene() {
            return scene;
        }

        public AccountInfoType getAccountInfoType() {
            return accountInfoType;
        }

        /**
         * Spring's Assert.notNull throws IllegalArgumentException with the given message. Checks
         * run in the order num, scene, memberId, calcType, so only the first missing value is
         * reported.
         */
        private void checkNull() {
            Assert.notNull(num, "数值不能为空");
            Assert.notNull(scene, "操作场景不能为空");
            Assert.notNull(memberId, "会员id不能为空");
            Assert.notNull(calcType, "计算方式不能为空");
        }
    }


    //===================================Getter And Setter=====================================

    public Integer getMemberId() {
        return memberId;
    }

    public void setMemberId(Integer memberId) {
        this.memberId = memberId;
    }

    public BigDecimal getNum() {
        return num;
    }

    public void setNum(BigDecimal num) {
        this.num = num;
    }

    public CalcuatorType.CalcType getCalcType() {
        return calcType;
    }

    public void setCalcType(CalcuatorType.CalcType calcType) {
        this.calcType = calcType;
    }

    public MemberAccountScene getScene() {
        return scene;
    }

    public void setScene(MemberAccountScene scene) {
        this.scene = scene;
    }

    public String getSourceDetail() {
        return sourceDetail;
    }

    public void setSourceDetail(String sourceDetail) {
        this.sourceDetail = sourceDetail;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }


    //==========================Enum=======================

    /**
     * 账户信息类型
     */
    public enum AccountInfoType {


        /**
         * Each key is the display label inserted into the first %s of a reward scene's pattern.
         */
        SCORE("积分"), GROWTH("成长值"), REDENVELOPE("红包");
        private String key;

        AccountInfoType(String key) {

            this.key = key;
        }

        public String getKey() {
            return key;
        }
    }


    /**
     * Each constant is an anonymous subclass that supplies sourceName(). The five reward scenes
     * also override getState() to return a MemberScoreDetail business type, with PLACE_ORDER and
     * PLACE_GIFT sharing BUSINESS_TYPE_TRADE. PRESENT, RECHARGE and OPEN_CONSUMER_SERVICE fall
     * back to the base getState().
     */
    public enum MemberAccountScene {

        /**
         * 注册场景(赠送积分或成长值)
         */
        REGISTER("会员注册,赠送%s: %s") {

            @Override
            public String sourceName() {
                return "会员注册";
            }

            @Override
            public Integer getState() {
                return MemberScoreDetail.BUSINESS_TYPE_REGISTER;
            }
        },

        /**
         * 登入(赠送积分或成长值)
         */
        LOGIN("会员每日登陆,赠送%s: %s") {
            @Override
            public String sourceName() {
                return "会员每日登陆";
            }

            @Override
            public Integer getState() {
                return MemberScoreDetail.BUSINESS_TYPE_SIGN_IN;
            }
        },

        /**
         * 下单场景(赠送积分或成长值)
         */
        PLACE_ORDER("会员下单,赠送%s: %s") {
            @Override
            public String sourceName() {
                return "会员下单";
            }

            @Override
            public Integer getState() {
                return MemberScoreDetail.BUSINESS_TYPE_TRADE;
            }
        },


        /**
         * 会员权益赠送
         */
        PLACE_GIFT("会员权益赠送,赠送%s: %s") {
            @Override
            public String sourceName() {
                return "会员权益";
            }

            @Override
            public Integer getState() {
                return MemberScoreDetail.BUSINESS_TYPE_TRADE;
            }
        },

        /**
         * 订单评价(赠送积分或成长值)
         */
        ORDER_RECOMMEND("会员订单评价,赠送%s: %s") {
            @Override
            public String sourceName() {
                return "会员订单评价";
            }

            @Override
            public Integer getState() {
                return MemberScoreDetail.BUSINESS_TYPE_COMMENT;
            }
        },

        /**
         * 会员提现
         */
        PRESENT("会员提现,提现金额:%s元") {
            @Override
            public String sourceName() {
                return "会员提现";
            }
        },

        /**
         * 充值
         */
        RECHARGE("会员充值,充值金额:%s元") {
            @Override
            public String sourceName() {
                return "会员充值";
            }
        },


        /**
         * 店铺保障服务开通(保证金)
         */
        OPEN_CONSUMER_SERVICE("店铺保障服务开通,缴纳保证金:%s元") {
            @Override
            public String sourceName() {
                return "店铺保障服务开通";
            }
        };


        /**
         * Format pattern taken from each constant's constructor argument and used by remark().
         */
        private String incompleteStr = null;

        MemberAccountScene(String s) {
            incompleteStr = s;
        }

        /**
         * 来源名称
         *
         * @return 来源名称
         */
        public abstract String sourceName();

        /**
         * 获取 记录的备注
         *
         * @return 备注
         */
        public String remark(Object... args) {
            // Arguments fill the %s slots in order; too few throws MissingFormatArgumentException,
            // and extra ones are ignored. Example: RECHARGE.remark(100) gives "会员充值,充值金额:100元".
            return String.format(incompleteStr, args);
        }

        /**
         * 业务类型
         */
        public Integer getState() {
            // Only the five reward scenes override this, so asking PRESENT, RECHARGE or
            // OPEN_CONSUMER_SERVICE for a business type throws UnsupportedOperationException.
            throw new UnsupportedOperationException();
        }

    }

}
