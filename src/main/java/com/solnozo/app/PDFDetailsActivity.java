package com.solnozo.app;

/**
 * 文库文档 / 培训资料的 PDF 查看：extras "name"、"type"（"online"）、"url"，与 LoadPDFActivity 相同，
 * 视图与绑定沿用 LoadPDFActivity（ButterKnife 按父类找到 LoadPDFActivity_ViewBinding）。
 */
public class PDFDetailsActivity extends LoadPDFActivity {
}
