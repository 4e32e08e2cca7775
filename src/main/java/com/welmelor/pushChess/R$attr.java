package com.welmelor.pushChess;

public final class R$attr {
}
