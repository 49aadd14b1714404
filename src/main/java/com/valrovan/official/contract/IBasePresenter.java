/*
 * Empty marker interface that gives presenters a common type.
 */
package com.valrovan.official.contract;

public interface IBasePresenter {
}
