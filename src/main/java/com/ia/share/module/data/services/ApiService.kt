package com.ia.share.module.data.services

interface ApiService
{

}
