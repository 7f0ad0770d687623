package com.quaneno.commonlib.ex;

/**
 * 状态码正确，但是data字段为空时抛出异常
 * 状态码2001, 3001除外
 */

public class DataEmptyException extends RuntimeException{
}
