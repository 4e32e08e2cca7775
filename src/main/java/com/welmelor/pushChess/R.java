package com.welmelor.pushChess;

/**
 * Automatically generated file. DO NOT MODIFY
 */
public final class R {

}
