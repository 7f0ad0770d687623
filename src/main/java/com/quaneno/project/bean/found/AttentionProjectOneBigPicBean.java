package com.quaneno.project.bean.found;

/**
 *发现---关注列表---项目---大图下面有概要信息
 */

public class AttentionProjectOneBigPicBean extends FoundAttentionBaseBean {

}
