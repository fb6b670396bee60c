/*
 * Defines add and reduce twice: as Integer codes 1 and 2, and as the CalcType enum.
 */
package com.cyvotra.member.domain.dto;

/**
 * 计算方式:
 * 加/减
 */
public class CalcuatorType {


    public static Integer ADD = 1;
    public static Integer REDUCE = 2;


    public enum CalcType {
        ADD, REDUCE;
    }


}
