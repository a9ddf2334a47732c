package com.vivo.ad.model;

public class Attachment {
}
